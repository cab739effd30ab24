/*
 * Holds one comment-or-like message; the Gson annotations bind the JSON keys head_img and img_one
 * to the camel-case fields.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 评论和赞的消息
 */
public class CommentLikeBean {
    public String id;
    @SerializedName("head_img")
    public String headImg;
    public String nickname;
    public String creatdate;
    public String content;
    @SerializedName("img_one")
    public String imgOne;
}
