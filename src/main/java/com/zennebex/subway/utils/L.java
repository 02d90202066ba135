/*
 * Logs under the tag subway, but stays silent until init is called; String.valueOf turns a null
 * message into the text null.
 */
package com.zennebex.subway.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class L {
    private static final String TAG = "subway";
    private static boolean isDebug = false;

    public static void init() {
        isDebug = true;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
