/*
 * Summary record parsed by field name, except img, which Gson reads from img_one; every value,
 * counters included, is a String.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class DiaryBookBean {
    /**
     * IS_PUBLIC is a String, so any check against status needs equals; when the JSON omits status,
     * the field is null and matches nothing.
     */
    public static final String IS_PUBLIC = "1";//是否公开
    public String diary_id;
    public String label_name;
    public String acount;
    /**
     * A single String read from the key img_one, unlike the list-valued img in DiaryBean.
     */
    @SerializedName("img_one")
    public String img;
    public String view;
    public String zan;
    public String comment;
    public String status;

    @Override
    public String toString() {
        return "DiaryBookBean{" +
                "diary_id='" + diary_id + '\'' +
                ", label_name='" + label_name + '\'' +
                ", acount='" + acount + '\'' +
                ", img='" + img + '\'' +
                ", view='" + view + '\'' +
                ", zan='" + zan + '\'' +
                ", comment='" + comment + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
