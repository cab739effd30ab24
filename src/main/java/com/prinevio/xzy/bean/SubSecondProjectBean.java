/*
 * Leaf of the project tree, holding nId, name and pId with no _child list.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class SubSecondProjectBean {
    @SerializedName("nid")
    public String nId;
    @SerializedName("name")
    public String name;
    @SerializedName("pid")
    public String pId;
}
