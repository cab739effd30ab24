/*
 * Holds one entry of a nested listing that Gson reads from JSON; fields map by their own names,
 * except image and url, which take the keys img and wikipedia_url.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 详情
 */
public class BaikeBean {
    public String nid;


    public String name;
    public String pid;
    public String eid;
    public String last;
    public String child_count;
    /**
     * The JSON key comes from the annotation, so the Java field can be renamed without touching
     * the JSON.
     */
    @SerializedName("img")
    public String image;
    @SerializedName("wikipedia_url")
    public String url;

    @Override
    public String toString() {
        return "BaikeBean{" +
                "nid='" + nid + '\'' +
                ", name='" + name + '\'' +
                ", pid='" + pid + '\'' +
                ", eid='" + eid + '\'' +
                ", last='" + last + '\'' +
                ", child_count='" + child_count + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
