/*
 * Reads app metadata from the PackageManager and turns a due date and a current date, both
 * "yyyy-MM-dd" strings, into the number of days and weeks since 280 days before the due date. Each
 * date method parses both strings, takes the whole-day difference, subtracts it from 280, and then
 * formats weeks, remaining days or the raw day count. On a parse failure the string methods return
 * "" and sinceWhichDay returns 0.
 */
package com.galdeno.fuyou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: AppUtils
 * @Description: 【app工具类】
 */
public class AppUtils {

    /**
     * @Title: AppUtils
     * @Description: 【不允许外部进行实例化】
     */
    private AppUtils() {
        // Throwing here, and not only keeping the constructor private, also blocks creating an
        // instance through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * @param context
     * @return String
     * @Title: getAppName
     * @Description: [获取应用程序名称]
     */
    public static String getAppName(Context context) {
        // Looks up the label resource id of this app's own package and reads it as a string; null
        // is returned only when the package lookup throws.
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param context
     * @return String
     * @Title: getVersionName
     * @Description: [获取应用程序版本名称信息]
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param context
     * @Title: getVersionCode
     * @Description: 【获取当前应用的版本】
     * @return int 返回类型
     */
    public static int getVersionCode(Context context) {
        // The helper yields null when its lookup throws, so this call depends on the app's own
        // package always being found.
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static String dueDateToString(String duedate, String today) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe, so no
        // instance is shared between threads.
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = "";
        try {
            Date date = myFormatter.parse(duedate);
            Date mydate = myFormatter.parse(today);

            // The millisecond difference is divided by 86,400,000 and truncated toward zero, so
            // the result is positive when the due date is later than today.
            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            Log.e("hahhah", "" + day);
            // Example: a due date 100 days after today gives day=100, then 280-100=180, 180/7=25
            // and 180%7=5, so the result is "25周+5天". For day above 280 both parts turn negative,
            // because Java truncates toward zero: day=290 gives -1 and -3.
            long whichweek = (280 - day) / 7;
            long whichday = (280 - day) % 7;
            s = whichweek + "周+" + whichday + "天";
        } catch (Exception e) {

        }
        return s;
    }
    //用+号分割

    public static String dueDateToStringPlus(String duedate, String today) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = "";
        try {
            Date date = myFormatter.parse(duedate);
            Date mydate = myFormatter.parse(today);

            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            Log.e("hahhah", "" + day);
            long whichweek = (280 - day) / 7;
            long whichday = (280 - day) % 7;
            // Uses the same numbers as dueDateToString but joins them with '+' and adds a leading
            // '+', e.g. "+25+5" for day=100.
            s = "+" + whichweek + "+" + whichday;
        } catch (Exception e) {

        }
        return s;
    }

    public static String whichweek(String duedate, String today) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = "";
        try {
            Date date = myFormatter.parse(duedate);
            Date mydate = myFormatter.parse(today);

            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            Log.e("hahhah", "" + day);
            long whichweek = (280 - day) / 7;
            long whichday = (280 - day) % 7;

            // Only the whole-week part is returned, e.g. "25" for day=100.
            s = String.valueOf(whichweek);
        } catch (Exception e) {

        }
        return s;
    }

    public static String pregnantWhickWeek(String duedate, String today) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = "";
        try {
            Date date = myFormatter.parse(duedate);
            Date mydate = myFormatter.parse(today);

            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            long whichweek = (280 - day) / 7;
            long whichday = (280 - day) % 7;
            // Gives the same result as whichweek, but logs the day remainder and both input
            // strings under its own tag.
            Log.e("怀孕", whichday + " duedate = " + duedate + " today= " + today);
            s = String.valueOf(whichweek);
        } catch (Exception e) {

        }
        return s;
    }

    public static String dueDate2String(String duedate, String today) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = "";
        try {
            Date date = myFormatter.parse(duedate);
            Date mydate = myFormatter.parse(today);

            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            long whichweek = (280 - day) / 7;
            long whichday = (280 - day) % 7;
            // Only the remainder is returned; it is 0 to 6 while day is at most 280, e.g. "5" for
            // day=100.
            s = String.valueOf(whichday);
        } catch (Exception e) {

        }
        return s;
    }

    public static long sinceWhichDay(String duedate, String today) {
        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        // A parse failure also returns 0, which is the same value as a due date exactly 280 days
        // away.
        long sinceday = 0;
        try {
            Date date = myFormatter.parse(duedate);
            Date mydate = myFormatter.parse(today);
            long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
            Log.e("hahhah", "" + day);
            // Example: day=100 gives 180.
            sinceday = 280 - day;
        } catch (Exception e) {
        }
        return sinceday;
    }

}
