/*
 * Detail record that Gson fills by field name: user, label, surgery, hospital, doctor and place
 * fields, plus share, which carries DiaryBean entries, and shareUrl, which comes from share_url.
 * Every scalar, is_collect and status included, is a String, so the "1" constants must be compared
 * with equals. toString expands share through DiaryBean.toString.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiaryBookDetailBean {
    /**
     * IS_PUBLIC and IS_COLLECT both hold "1" but relate to different fields, status and
     * is_collect, so sharing a value does not make them interchangeable.
     */
    public static final String IS_PUBLIC = "1";//是否公开
    public static final String IS_COLLECT = "1";
    public String diary_id;//日记排序id
    public String user_id;
    public String nickname;
    public String head_img;
    public String label_id;
    public String label_name;
    public String surgery_time;
    public String surgery_fee;
    public String hospital_name;
    public String hospital_id;
    public String doctor_name;
    public String doctor_id;
    public String status;
    public String province;
    public String city;
    public String hospital_url;
    public String doctor_url;
    /**
     * This is null rather than empty when the JSON has no share key, so check for null before
     * iterating.
     */
    public List<DiaryBean> share;
    @SerializedName("share_url")
    public String shareUrl;
    public String is_collect;//1说明收藏0没有收藏

    @Override
    public String toString() {
        return "DiaryBookDetailBean{" +
                "diary_id='" + diary_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", label_id='" + label_id + '\'' +
                ", label_name='" + label_name + '\'' +
                ", surgery_time='" + surgery_time + '\'' +
                ", surgery_fee='" + surgery_fee + '\'' +
                ", hospital_name='" + hospital_name + '\'' +
                ", hospital_id='" + hospital_id + '\'' +
                ", doctor_name='" + doctor_name + '\'' +
                ", doctor_id='" + doctor_id + '\'' +
                ", status='" + status + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", hospital_url='" + hospital_url + '\'' +
                ", doctor_url='" + doctor_url + '\'' +
                ", share=" + share +
                ", shareUrl='" + shareUrl + '\'' +
                ", is_collect='" + is_collect + '\'' +
                '}';
    }
}
