/*
 * Serializable holder of a_id, title, content and cover strings, matching BeautyClubBean field for
 * field; toString lists all four for logging.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

public class BeautySelectionBean implements Serializable{
    public String a_id;
    public String title;
    public String content;
    public String cover;

    @Override
    public String toString() {
        return "BeautySelectionBean{" +
                "a_id='" + a_id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
