/*
 * Profile record that Gson fills by field name; every value, including counts like focus_count and
 * fans_count, is a String.
 */
package com.prinevio.xzy.bean;

public class UserInforBean {
    /**
     * SEX_GIRL holds "0", a string like sex, so any check between them needs equals; a missing sex
     * key leaves the field null.
     */
    public static final String SEX_GIRL="0";

    public String user_id;
    public String nickname;
    public String focus_count;
    public String fans_count;
    public String good_count;
    public String head_img;
    public String integral;
    public String level;
    public String province;
    public String city;
    public String phone;
    public String sex;

    @Override
    public String toString() {
        return "UserInforBean{" +
                "user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", focus_count='" + focus_count + '\'' +
                ", fans_count='" + fans_count + '\'' +
                ", good_count='" + good_count + '\'' +
                ", head_img='" + head_img + '\'' +
                ", integral='" + integral + '\'' +
                ", level='" + level + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", phone='" + phone + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }
}
