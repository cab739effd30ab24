/*
 * Null-tolerant checks for collections and text: null counts as empty and as size 0, so callers
 * need no null checks of their own. The other names forward to isEmpty or size.
 */
package com.prinevio.xzy.common.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * 集合与字符串的判空、计数
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        // True for null or a length of 0. Text made only of spaces is not empty.
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * 元素个数，null为0
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int getSize(Collection<?> collection) {
        return size(collection);
    }

    public static int toInt(Collection<?> collection) {
        return size(collection);
    }
}
