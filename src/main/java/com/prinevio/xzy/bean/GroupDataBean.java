/*
 * Holds the share home page's data: the circle tags and the pinned articles.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 美分享首页：圈子与置顶文章
 */
public class GroupDataBean {
    public List<TagBean> label;
    public List<PostTopBean> article;
}
