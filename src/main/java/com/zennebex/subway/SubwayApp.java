/*
 * Application subclass that runs once per process start. It stores itself as a static singleton
 * and then initializes the T and L helpers, the user and setting stores, push registration and
 * Bugly upgrade and crash reporting, in that order. BASE_PATH and its image and video folders are
 * built once, at class load, from the SD root.
 */
package com.zennebex.subway;

import android.app.Application;

import com.zennebex.subway.core.main.MainActivity;
import com.zennebex.subway.data.local.SettingLocalManager;
import com.zennebex.subway.data.local.UserLocalManger;
import com.zennebex.subway.push.PushUtils;
import com.zennebex.subway.utils.FileUtil;
import com.zennebex.subway.utils.L;
import com.zennebex.subway.utils.T;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.File;

public class SubwayApp extends Application {

    /**
     * Computed when the class loads. IMAGE_PATH and VIDEO_PATH append a folder name with no
     * trailing separator.
     */
    public final static String BASE_PATH = FileUtil.getSDRoot() + "com.zennebex.helper" + File.separator;
    public final static String IMAGE_PATH = BASE_PATH + "image";
    public final static String VIDEO_PATH = BASE_PATH + "video";
    /**
     * Bugly app id
     */
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    public static String address;

    private static SubwayApp instance;

    /**
     * Returns null until onCreate has run.
     */
    public static SubwayApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the init calls below can already reach getInstance().
        instance = this;
        T.init(this);
        L.init();
        UserLocalManger.init(this);
        SettingLocalManager.init(this);
        PushUtils.register(this);
        // Limits Bugly upgrade prompts to MainActivity. This is set ahead of Bugly.init so it is
        // in place when Bugly starts.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // The last argument turns off Bugly's debug mode.
        Bugly.init(getApplicationContext(), APP_ID, false);
    }
}
