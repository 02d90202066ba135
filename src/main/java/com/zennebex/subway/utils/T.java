/*
 * Shows short toasts through a static context. init must run before any call, and it stores the
 * application context rather than the one passed in.
 */
package com.zennebex.subway.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具，init 之后使用
 */
public class T {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        showShort(context.getString(resId));
    }
}
