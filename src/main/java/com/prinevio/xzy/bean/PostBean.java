/*
 * Post record from JSON, mostly mapped by field name; diary parses as a DiaryBookBean, comments
 * comes from commentList and shareUrl from share_url. type, status and is_zan are strings with
 * codes given by the constants and inline notes: type is "1" or "2", status is "1" for public, and
 * is_zan is "0" per its note.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 帖子
 */
public class PostBean {
    /**
     * These values match the codes noted on type and status; all are strings, so compare them with
     * equals.
     */
    public static final String DIARY = "2";
    public static final String SAYSAY = "1";
    public static final String IS_PUBLIC = "1";

    public String share_id;
    public String user_id;
    public String nickname;
    public String head_img;
    public List<TagBean> label;
    public String content;
    public List<String> img;
    public String zan;
    public String view;
    public String comment;
    public String creatdate;
    public String status;//是否公开 /是否0不公开</>
    public String type;//1随手写,2日记权限
    public DiaryBookBean diary;
    public String day;
    @SerializedName("commentList")
    public List<CommentBean> comments;
    @SerializedName("share_url")
    public String shareUrl;
    public String is_zan;//0未赞

    @Override
    public String toString() {
        return "PostBean{" +
                "share_id='" + share_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", content='" + content + '\'' +
                ", label=" + label +
                ", img=" + img +
                ", zan='" + zan + '\'' +
                ", view='" + view + '\'' +
                ", comment='" + comment + '\'' +
                ", creatdate='" + creatdate + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", day='" + day + '\'' +
                ", diary=" + diary +
                ", comments=" + comments +
                ", is_zan='" + is_zan + '\'' +
                '}';
    }
}
