package com.galdeno.fuyou.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * @ClassName: MLog
 * @Description: 【log工具类】
 */
public class MLog {
    public static boolean isOpen = true;//默认打开
    public static String Tag = "Logger";//TAG

    public static void setOpen(boolean pIsOpen) {
        MLog.isOpen = pIsOpen;
    }

    public static void setTag(String pTag) {
        MLog.Tag = pTag;
    }

    /**
     * @param context
     * @param msg
     * @Title: showToast
     * @Description: [采用toast显示信息]
     * @return void 返回类型
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * @param activity
     * @param msg
     * @Title: showToastWithinUIThread
     * @Description: [采用toast显示信息(activity.runOnUiThread)]
     * @return void 返回类型
     */
    public static void showToastWithinUIThread(final Activity activity,
                                               final String msg) {
        // Toast needs a Looper thread, so this is safe to call from a background thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showToast(activity, msg);
            }
        });

    }

    /**
     * @param msg
     * @Title: d
     * @Description: [用debug方式打印信息]
     * @return void 返回类型
     */
    public static void d(String msg) {
        if (isOpen) {
            Log.d(Tag, msg.toString());
        }
    }

    /**
     * e and w always log; only the d methods check isOpen.
     */
    public static void e(String msg) {
        Log.e(Tag, msg.toString());
    }

    /**
     * @param msg
     * @Title: w
     * @Description: [用warn方式打印信息]
     */
    public static void w(String msg) {
        Log.w(Tag, msg);
    }

    /**
     * @param prefix
     * @param list
     * @Title: d
     * @Description: [打印列表]
     * @return void 返回类型
     */
    public static void d(String prefix, List<Object> list) {
        // Each element goes through d, so nothing is printed while isOpen is false.
        for (Object obj : list) {
            d(prefix + "=" + obj);
        }
    }

    /**
     * @param prefix
     * @param params
     * @Title: d
     * @Description: [打印参数]
     * @return void 返回类型
     */
    public static void d(String prefix, String params) {
        d(prefix + "= " + params);
    }

    /**
     * @param prefix
     * @param params
     * @Title: d
     * @Description: [打印数组]
     * @return void 返回类型
     */
    public static void d(String prefix, String[] params) {
        // Locale.getDefault() only affects formatting here; "%s" output is the same in every
        // locale.
        for (String param : params) {
            d(String.format(Locale.getDefault(), "%s = %s", prefix, param));
        }
    }

    /**
     * @param map
     * @Title: d
     * @Description: [打印map中的值]
     * @return void 返回类型
     */
    public static void d(Map<String, String> map) {
        // Each entry goes through d, so the output holds one line per key with an extra trailing
        // newline.
        if (isOpen) {
            Set<String> mapStr = map.keySet();
            for (String map_key : mapStr) {
                Object map_value = map.get(map_key);
                d("map[" + map_key + "] = " + map_value + "\n");
            }
        }
    }
}
