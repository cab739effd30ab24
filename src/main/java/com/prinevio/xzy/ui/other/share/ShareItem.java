/*
 * Holds an icon resource id and a label; both fields are public and final, fixed at construction.
 */
package com.prinevio.xzy.ui.other.share;

/**
 * 分享菜单的一项: 图标和名称 (名称也用来分辨点击的是哪一项)
 */
public class ShareItem {

    public final int iconResId;
    public final String name;

    public ShareItem(int iconResId, String name) {
        this.iconResId = iconResId;
        this.name = name;
    }
}
