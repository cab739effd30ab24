package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * Stand-in for the EaseUI chat SDK's goods track card (com.hyphenate.easeui.domain.TrackMessageEntity):
 * the goods a user was looking at when the chat opened, shown first in the chat.
 */
public class TrackMessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String title;
    public final String price;
    public final String desc;
    public final String imgUrl;
    public final String itemUrl;

    public TrackMessageEntity(String title, String price, String desc, String imgUrl, String itemUrl) {
        this.title = title;
        this.price = price;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.itemUrl = itemUrl;
    }
}
