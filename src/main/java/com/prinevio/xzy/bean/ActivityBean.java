/*
 * Gson bean for one activity entry; JSON key a_id fills aId, and the other fields match by name.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息列表中的活动：type 1 打开文章，2 打开网页
 */
public class ActivityBean {
    public int type;
    @SerializedName("a_id")
    public String aId;
    public String title;
    public String url;
    public String cover;
    public String content;
}
