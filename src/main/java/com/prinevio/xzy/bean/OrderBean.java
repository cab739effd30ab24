/*
 * Gson record with explicit keys that keeps both the raw status and statusText, with prices as
 * strings; NotifyBean reads the same status_text key into a field named status, so the two classes
 * name it differently.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {
    @SerializedName("url")
    public String url;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("shop_name")
    public String shopName;
    @SerializedName("shop_img")
    public String shopImg;
    @SerializedName("id")
    public String id;
    @SerializedName("status")
    public String status;
    @SerializedName("price")
    public String price;
    @SerializedName("market_price")
    public String marketPrice;
    @SerializedName("status_text")
    public String statusText;
}
