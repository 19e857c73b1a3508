/*
 * Reads the status bar height from the platform dimen "status_bar_height".
 */
package com.galdeno.fuyou.utils;

import android.content.Context;

/**
 * @ClassName: ScreenUtils
 * @Description: 【屏幕工具类】
 */
public class ScreenUtils {
    private ScreenUtils() {
    }

    /** 状态栏高度，取不到时为0 */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
