/*
 * Converts dip to pixels and reads the status bar height.
 */
package com.zennebex.subway.utils;

import android.content.Context;

/**
 * 尺寸工具
 */
public class DisplayUtil {

    public static int dipTopx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dip at density 2.75 gives
        // 27.5, plus 0.5 is 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStateBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24 dip when the platform defines no status_bar_height dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dipTopx(context, 24);
    }
}
