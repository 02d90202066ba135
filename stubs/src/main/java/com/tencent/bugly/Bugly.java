// Stand-in for Bugly (a crash report and upgrade cloud service, not served by Maven Central): does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
