/*
 * Middle level of the project tree: items of ProjectBean's _child, each with its own _child list
 * of SubSecondProjectBean.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubProjectBean {
    @SerializedName("nid")
    public String nId;
    @SerializedName("name")
    public String name;
    @SerializedName("pid")
    public String pId;
    @SerializedName("_child")
    public List<SubSecondProjectBean> subSecondProjectList;
}
