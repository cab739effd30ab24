/*
 * Carries the order shown on the payment-confirmation page; all five values are fixed in the
 * constructor and then only read through getters, and Serializable lets Java serialization write
 * it whole.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * 确认支付页的订单信息
 */
public class ConfirmOrderBean implements Serializable {
    private String img;
    private String orderNO;
    private String price;
    private String title;
    private String id;

    /**
     * Arguments go straight into the fields with no checks, so nulls and any price text are kept
     * exactly as given.
     */
    public ConfirmOrderBean(String img, String orderNO, String price, String title, String id) {
        this.img = img;
        this.orderNO = orderNO;
        this.price = price;
        this.title = title;
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
