/*
 * Serializable holder of a_id, title, content and cover strings; it has the same shape as
 * BeautySelectionBean but is a separate type, so the two are not interchangeable.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

public class BeautyClubBean implements Serializable {
    public String a_id;
    public String title;
    public String content;
    public String cover;

    @Override
    public String toString() {
        return "BeautyClubBean{" +
                "a_id='" + a_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
