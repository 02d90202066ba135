/*
 * Checks mobile numbers against one precompiled pattern.
 */
package com.zennebex.subway.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtils {
    /**
     * Eleven digits: a 1, then 3 to 9, then nine more, as in 13800000000.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
