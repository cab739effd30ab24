package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * Stand-in for the EaseUI chat SDK's order card (com.hyphenate.easeui.domain.OrderMessageEntity):
 * the order a user asks support about, shown first in the chat.
 */
public class OrderMessageEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public final String orderUrl;
    public final String title;
    public final String price;
    public final String desc;
    public final String imgUrl;
    public final String orderInfo;

    public OrderMessageEntity(String orderUrl, String title, String price, String desc, String imgUrl, String orderInfo) {
        this.orderUrl = orderUrl;
        this.title = title;
        this.price = price;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.orderInfo = orderInfo;
    }
}
