/*
 * Record read by explicit Gson keys; status holds the value of status_text, and since there is no
 * toString override, printing it shows only Object's default form.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class NotifyBean {
    @SerializedName("url")
    public String url;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("shop_img")
    public String shopImg;
    @SerializedName("status_text")
    public String status;
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public String price;
}
