/*
 * One callback, fired when the enlarged image is tapped to leave the viewer.
 */
package com.prinevio.xzy.callback;

/**
 * 查看大图时点击图片退出
 */
public interface ExitListener {
    public void onImageTap();
}
