/*
 * Formats the current moment in the device's default locale and time zone, either as a date or as
 * a date with a 24-hour time.
 */
package com.galdeno.fuyou.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @ClassName: TimeUtils
 * @Description: 【时间工具类】
 */
public class TimeUtils {
    private TimeUtils() {
    }

    /** 今天，yyyy-MM-dd */
    public static String getCurrentDate() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe, so
        // callers on different threads never share one.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** 现在，yyyy-MM-dd HH:mm */
    public static String getCurrentTimeInString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
