/*
 * Reads display metrics and package info from a Context. It converts dp to pixels, gives the
 * screen size in pixels, reads the status bar height from the system dimen resource and returns
 * the app's version name. dpToPx, dip2px and dipToPx all forward to dp2px.
 */
package com.prinevio.xzy.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 屏幕尺寸、单位换算和版本信息
 */
public class DisplayUtils {

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. With density
        // 1.5, 3 dp gives 4.5 + 0.5 = 5 px, and 1 dp gives 2 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度，取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, which yields a height of 0 instead
        // of a failed lookup.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 应用版本名，例如 1.4
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
