/*
 * Shows toasts. The other overloads all reach show(context, msg, duration), and the duration
 * defaults to short.
 */
package com.galdeno.fuyou.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @ClassName: ToastUtils
 * @Description: 【提示工具类】
 */
public class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    /** 显示一个数字（如状态码） */
    public static void show(Context context, int number) {
        // The number is turned into text first, since passing an int to Toast.makeText would treat
        // it as a string resource id.
        show(context, String.valueOf(number));
    }
}
