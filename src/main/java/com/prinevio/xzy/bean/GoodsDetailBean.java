/*
 * Product detail response read with Gson, where every field names its JSON key, so Java names such
 * as pName or place differ from keys like pcname or address. The nested doctor and hospital
 * objects, the diary images and the preferential entries parse into the static nested classes, and
 * tc parses into POptions. Almost every value is a String; isCollect alone is an int.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//商品详情
public class GoodsDetailBean {
    @SerializedName("s_id")
    public String id;
    @SerializedName("cname")
    public String cName;
    @SerializedName("pcname")
    public String pName;
    @SerializedName("is_discount")
    public String isDiscount;
    @SerializedName("discount_time")
    public String discountTime;
    @SerializedName("address")
    public String place;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("sales")
    public String sales;
    @SerializedName("status")
    public String status;
    @SerializedName("view")
    public String view;
    @SerializedName("pay")
    public String pay;
    @SerializedName("desc_img")
    public String descImg;
    @SerializedName("creatdate")
    public String creatdate;
    /**
     * Unlike the other fields this is an int, and it stays 0 when is_collect is absent.
     */
    @SerializedName("is_collect")
    public int isCollect;
    @SerializedName("c_id")
    public String cId;
    @SerializedName("p_c_id")
    public String pId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("city_id")
    public String cityId;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("province_id")
    public String provinceId;
    @SerializedName("doctor")
    public Doctor doctor;
    @SerializedName("hospital")
    public Hospital hospital;
    @SerializedName("desc_url")
    public String descUrl;
    @SerializedName("doctor_url")
    public String doctorUrl;
    @SerializedName("hospital_url")
    public String hospitalUrl;
    @SerializedName("share_url")
    public String shareUrl;
    /**
     * Each price arrives as a string inside a list, so parse it before doing arithmetic.
     */
    @SerializedName("discount_price")
    public List<String> discountPrice;
    /**
     * The key tc maps to POptions items; the list is null when the key is missing.
     */
    @SerializedName("tc")
    public List<POptions> productOptions;
    @SerializedName("consume_desc")
    public String consumeDesc;
    @SerializedName("product_desc_img")
    public String productImg;
    @SerializedName("product_desc")
    public String productDesc;
    /**
     * Each entry pairs a diary_id with one img value, read into Image.
     */
    @SerializedName("diary")
    public List<Image> diaryList;
    @SerializedName("product_desc_breviary")
    public String productDescBreviary;
    @SerializedName("desc_breviary")
    public String descBreviary;
    @SerializedName("product_desc_url")
    public String productDescUrl;
    @SerializedName("e_id")
    public String eId;
    @SerializedName("d_id")
    public String dId;
    /**
     * h_id lands here rather than in the nested hospital object, which has no id field.
     */
    @SerializedName("h_id")
    public String hospitalId;
    @SerializedName("preferential")
    public List<Preferential> preferentials;
    @SerializedName("img")
    public String img;

    /**
     * These are static nested classes, so Gson can build them without an enclosing
     * GoodsDetailBean.
     */
    public static class Image {
        @SerializedName("diary_id")
        public String diaryId;
        @SerializedName("img")
        public String imgUrl;
    }

    public static class Doctor {
        @SerializedName("exp")
        public String exp;
        @SerializedName("name")
        public String name;
        /**
         * Code must use the field name headmg; the JSON key is head_img.
         */
        @SerializedName("head_img")
        public String headmg;
        @SerializedName("exp_breviary")
        public String expBreviary;
    }
    public static class Hospital {
        @SerializedName("address")
        public String address;
        @SerializedName("name")
        public String name;
        @SerializedName("cover")
        public String cover;
        @SerializedName("desc")
        public String desc;
        @SerializedName("desc_breviary")
        public String descBreviary;
    }

    public static class Preferential {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
    }
}
