/*
 * Describes one package option of a product, with its prices and deposit as strings; the
 * annotations bind the JSON keys, including the snake_case ones, to the camel-case fields.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品套餐选项
 */
public class POptions implements Serializable {
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("discount_price")
    public String discountPrice;
    @SerializedName("market_price")
    public String marketPrice;
    @SerializedName("deposit")
    public String deposit;
}
