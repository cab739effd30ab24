/*
 * Thin wrappers that forward unchanged to DisplayUtils for dp-to-pixel conversion and screen
 * width.
 */
package com.prinevio.xzy.common.util;

import android.content.Context;

/**
 * 单位换算（同 DisplayUtils）
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }
}
