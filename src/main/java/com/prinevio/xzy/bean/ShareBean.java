/*
 * Collects the title, description, image URL and content URL of one share; each setter replaces a
 * single field, and fields never set stay null.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * 分享内容：标题、描述、图片、链接
 */
public class ShareBean implements Serializable {
    private String title;
    private String desc;
    private String imgUrl;
    private String contentUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
