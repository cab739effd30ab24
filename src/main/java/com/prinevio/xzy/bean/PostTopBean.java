/*
 * Post record that Gson parses mostly by field name, with good filled from the key zan and
 * shareUrl from share_url; comment here is a list of CommentBean, not a count string as in
 * PostBean. toString prints every field except shareUrl.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostTopBean {
    /**
     * ZAN is the string "1" and is_zan is a String, so any check between them needs equals.
     */
    public static final String ZAN = "1";

    public String a_id;
    public String uid;
    public String title;
    public String content;
    public String creatdate;
    public String view;
    @SerializedName("zan")
    public String good;//点赞数
    public String type;
    public String e_id;
    public String status;
    public String nickname;
    public String head_img;
    public String is_zan;
    public List<CommentBean> comment;
    @SerializedName("share_url")
    public String shareUrl;

    @Override
    public String toString() {
        return "PostTopBean{" +
                "a_id='" + a_id + '\'' +
                ", uid='" + uid + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", creatdate='" + creatdate + '\'' +
                ", view='" + view + '\'' +
                ", good='" + good + '\'' +
                ", type='" + type + '\'' +
                ", e_id='" + e_id + '\'' +
                ", status='" + status + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", is_zan='" + is_zan + '\'' +
                ", comment=" + comment +
                '}';
    }
}
