/*
 * Keeps the app cache directory in a static field set by init, and can delete everything under it.
 * The images subdirectory is created on request. clear reads the stored field, so init must run
 * first.
 */
package com.prinevio.xzy.base;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录管理：图片等缓存文件都放在应用缓存目录下，可一键清理
 */
public class CacheManager {

    private static final String IMAGE_DIR = "images";

    private static File cacheDir; // 应用缓存目录

    /**
     * 初始化缓存目录
     */
    public static void init(Context context) {
        cacheDir = context.getCacheDir();
        getImageDir(context);
    }

    /**
     * 图片缓存目录（不存在时创建）
     */
    public static File getImageDir(Context context) {
        File dir = new File(context.getCacheDir(), IMAGE_DIR);
        dir.mkdirs();
        return dir;
    }

    /**
     * 清理全部缓存文件
     */
    public static void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * Children go first because File.delete fails on a directory that still has entries; listFiles
     * gives null for a plain file, which ends the recursion.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
