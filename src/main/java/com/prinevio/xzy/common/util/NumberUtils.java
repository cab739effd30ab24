/*
 * Parses trimmed decimal text into an int or long, and returns the caller's default whenever
 * parsing throws.
 */
package com.prinevio.xzy.common.util;

/**
 * 数字解析，解析不了时返回默认值
 */
public class NumberUtils {

    public static int parseInt(String text, int defaultValue) {
        try {
            // Catching RuntimeException covers both null text, where trim throws, and
            // NumberFormatException. " 42 " gives 42, while "4.2" or the out-of-range 3000000000
            // gives the default.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String text, long defaultValue) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
