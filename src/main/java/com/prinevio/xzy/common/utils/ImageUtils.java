/*
 * Scales a bitmap to an exact width and height with filtering on, which smooths the result. The
 * aspect ratio is not kept.
 */
package com.prinevio.xzy.common.utils;

import android.graphics.Bitmap;

/**
 * 图片处理
 */
public class ImageUtils {

    /**
     * 缩放到指定宽高，返回新图
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
