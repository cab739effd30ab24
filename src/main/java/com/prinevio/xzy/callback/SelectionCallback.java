/*
 * Declares a selection callback with two onSelected overloads, one taking a key and one taking a
 * key and name.
 */
package com.prinevio.xzy.callback;

/**
 * 选择事件回调
 */
public interface SelectionCallback {
    public void onSelected(String key);
    public void onSelected(String key, String name);
}
