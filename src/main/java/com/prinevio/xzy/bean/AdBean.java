/*
 * Carries one ad record as public string fields; it is Serializable so it can be passed or stored
 * whole, and toString prints every field for logging.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

public class AdBean implements Serializable{
    /**
     * The three type codes are strings, like the type field, so any check between them must use
     * equals, not ==.
     */
    public static final String TYPE_CLUB = "1";
    public static final String TYPE_MEDICAL = "2";
    public static final String TYPE_GOODS = "3";
    public String ad_id;
    public String pid;
    public String img;
    public String type;
    public String creatdate;

    @Override
    public String toString() {
        return "ADBean{" +
                "ad_id='" + ad_id + '\'' +
                ", pid='" + pid + '\'' +
                ", img='" + img + '\'' +
                ", type='" + type + '\'' +
                ", creatdate='" + creatdate + '\'' +
                '}';
    }
}
