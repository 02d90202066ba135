/*
 * Holds the current UserEntity in a static singleton. getEntity reads it from
 * SharedPreferencesHelper on first use, update writes through, and clear empties both memory and
 * storage. init must be called before the other methods, which dereference instance.
 */
package com.zennebex.subway.data.local;

import android.app.Application;

import com.zennebex.subway.entitiy.UserEntity;
import com.zennebex.subway.utils.SharedPreferencesHelper;

public class UserLocalManger {
    private static UserLocalManger instance;
    private Application application;
    private UserEntity entity;

    private UserLocalManger(Application application) {
        this.application = application;
    }

    /**
     * A repeat init keeps the instance and refreshes the cached user through loadFormSource.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new UserLocalManger(application);
        } else {
            instance.entity  = SharedPreferencesHelper.loadFormSource(instance.application, UserEntity.class);
        }
    }

    /**
     * 更新用户数据
     */
    public static boolean update(UserEntity entity) {
        if (entity == null) {
            return false;
        }
        instance.entity = entity;
        return SharedPreferencesHelper.save(instance.application, entity);
    }

    /**
     * 获取用户数据
     */
    public static UserEntity getEntity() {
        if (instance.entity == null) {
            instance.entity = SharedPreferencesHelper.load(instance.application, UserEntity.class);
        }
        // No empty-object fallback is applied here, so a null result from load reaches the caller.
        return instance.entity;
    }

    /**
     * 清空用户数据
     */
    public static void clear() {
        instance.entity = null;
        SharedPreferencesHelper.remove(instance.application, UserEntity.class);
    }




}
