/*
 * Record with a_id, uid, title, content and cover, plus shop, a list of ShopBean whose fields come
 * from explicit keys such as s_id; toString prints the list in the list's default form.
 */
package com.prinevio.xzy.bean;

import java.util.List;

public class MedicalDetailBean {
    public String a_id;
    public String uid;
    public String title;
    public String content;
    public String cover;
    public List<ShopBean> shop;

    @Override
    public String toString() {
        return "MedicalDetailBean{" +
                "a_id='" + a_id + '\'' +
                ", uid='" + uid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", cover='" + cover + '\'' +
                ", shop=" + shop +
                '}';
    }
}
