/*
 * Writes a bitmap to a path as JPEG at quality 90 and returns whether compress succeeded.
 */
package com.zennebex.subway.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtil {

    public static boolean saveBitmapToSDCard(Bitmap bitmap, String path) {
        // The try-with-resources closes the stream on every path; an IOException from opening or
        // writing is logged through L and turned into false.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            L.e("saveBitmapToSDCard " + e.getMessage());
            return false;
        }
    }
}
