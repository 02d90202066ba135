/*
 * Converts between epoch milliseconds and text in a pattern the caller gives, always under
 * Locale.CHINA; each call builds its own SimpleDateFormat, and getSysTime formats the current
 * time.
 */
package com.zennebex.subway.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    public static long stringToLong(String time, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
    }

    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getSysTime(String pattern) {
        return longToString(System.currentTimeMillis(), pattern);
    }
}
