/*
 * Tests strings: null or whitespace-only counts as empty, and null never matches the address
 * pattern, which needs name@host with at least one dot-separated part after the host.
 */
package com.zennebex.subway.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }
}
