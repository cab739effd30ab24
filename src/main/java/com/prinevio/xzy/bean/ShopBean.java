/*
 * Item of MedicalDetailBean's shop list; Gson maps shopId from s_id and the other keys to
 * same-named fields, with both prices as strings.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class ShopBean {
    @SerializedName("title")
    public String title;
    @SerializedName("s_id")
    public String shopId;
    @SerializedName("name")
    public String name;
    @SerializedName("img")
    public String img;
    @SerializedName("price")
    public String price;
    @SerializedName("market_price")
    public String marketPrice;
}
