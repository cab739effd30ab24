/*
 * Top of a three-level tree: Gson fills subProjectList from _child with SubProjectBean items,
 * which nest SubSecondProjectBean the same way.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectBean {
    @SerializedName("nid")
    public String nId;
    @SerializedName("name")
    public String name;
    @SerializedName("pid")
    public String pId;
    @SerializedName("_child")
    public List<SubProjectBean> subProjectList;
}
