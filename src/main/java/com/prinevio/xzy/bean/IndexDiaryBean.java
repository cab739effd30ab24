/*
 * Serializable list item that Gson maps by field name, with one exception: tags is filled from the
 * key label as TagBean objects. The counts comment, zan and view are strings, so parse them before
 * comparing or adding.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 首页帖子
 */
public class IndexDiaryBean implements Serializable {
    public String diary_id;//分享id
    public String user_id;
    public String nickname;//用户名
    public String head_img;//头像
    public String comment;//评论数
    public String zan;//点赞数
    public String show_img;//帖子图片名称
    public String view;//浏览数
    /**
     * Because the bean is Serializable, TagBean must be Serializable too for a non-empty list to
     * be written whole.
     */
    @SerializedName("label")
    public List<TagBean> tags;
    public String content;//内容

    @Override
    public String toString() {
        return "IndexDiaryBean{" +
                "diary_id='" + diary_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", tags=" + tags +
                ", view='" + view + '\'' +
                ", zan='" + zan + '\'' +
                ", comment='" + comment + '\'' +
                ", show_img='" + show_img + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
