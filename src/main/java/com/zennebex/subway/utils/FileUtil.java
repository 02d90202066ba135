/*
 * Returns the external storage root with a trailing separator, and makes a directory path, giving
 * true if it already existed or mkdirs created it.
 */
package com.zennebex.subway.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    public static String getSDRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    public static boolean createPath(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
