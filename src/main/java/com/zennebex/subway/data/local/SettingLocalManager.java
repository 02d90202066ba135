/*
 * Keeps one process-wide LocalSettingEntity cached in memory and stored through
 * SharedPreferencesHelper. init must run before any other static method, because each one
 * dereferences instance. getEntity loads lazily, update and saveLastPhone write through to
 * storage, and clear drops both the memory and stored copies.
 */
package com.zennebex.subway.data.local;

import android.app.Application;

import com.zennebex.subway.entitiy.LocalSettingEntity;
import com.zennebex.subway.utils.SharedPreferencesHelper;

public class SettingLocalManager {
    private static SettingLocalManager instance;
    private Application application;
    private LocalSettingEntity entity;

    private SettingLocalManager(Application application) {
        this.application = application;
    }

    /**
     * A first call only stores the Application. A repeat call keeps the instance and reloads the
     * entity through loadFormSource.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new SettingLocalManager(application);
        } else {
            instance.entity  = SharedPreferencesHelper.loadFormSource(instance.application, LocalSettingEntity.class);
        }
    }

    public static boolean saveLastPhone(String phone) {
        LocalSettingEntity entity = SettingLocalManager.getEntity();
        entity.setLastLoginPhone(phone);
        return SettingLocalManager.update(entity);
    }




    /**
     * 更新设置数据
     */
    public static boolean update(LocalSettingEntity entity) {
        // A null entity is refused, and the cached copy stays as it was.
        if (entity == null) {
            return false;
        }
        instance.entity = entity;
        return SharedPreferencesHelper.save(instance.application, entity);
    }

    /**
     * 获取设置数据
     */
    public static LocalSettingEntity getEntity() {
        if (instance.entity == null) {
            instance.entity = SharedPreferencesHelper.load(instance.application, LocalSettingEntity.class);
        }
        // When nothing is stored, a new empty entity is cached, so saveLastPhone never
        // dereferences null.
        if (instance.entity == null) {
            instance.entity = new LocalSettingEntity();
        }
        return instance.entity;
    }

    /**
     * 清空设置数据
     */
    public static void clear() {
        instance.entity = null;
        SharedPreferencesHelper.remove(instance.application, LocalSettingEntity.class);
    }




}
