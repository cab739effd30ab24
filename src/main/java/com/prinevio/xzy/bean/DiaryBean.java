/*
 * One entry parsed by field name and used as the item type of DiaryBookDetailBean.share; img is a
 * list of strings, while zan, view and comment are strings that must be parsed before any
 * arithmetic.
 */
package com.prinevio.xzy.bean;

import java.util.List;

public class DiaryBean {
    public String share_id;
    public String content;
    public List<String> img;
    public String zan;
    public String view;
    public String comment;
    public String day;

    @Override
    public String toString() {
        return "DiaryBean{" +
                "share_id='" + share_id + '\'' +
                ", content='" + content + '\'' +
                ", img=" + img +
                ", zan='" + zan + '\'' +
                ", view='" + view + '\'' +
                ", comment='" + comment + '\'' +
                ", day='" + day + '\'' +
                '}';
    }
}
