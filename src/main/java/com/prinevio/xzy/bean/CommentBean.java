/*
 * Holds one comment with its author, text, like state and images; replies nest in _child as the
 * same type, forming a tree.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 评论，_child 为楼中回复
 */
public class CommentBean {
    public String comment_id;
    public String user_id;
    public String nickname;
    public String to_nickname;
    public String head_img;
    public String content;
    public String creatdate;
    public String zan;
    public String is_zan;
    public List<String> img;
    public List<CommentBean> _child;
}
