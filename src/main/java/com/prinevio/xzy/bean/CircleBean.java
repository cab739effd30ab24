/*
 * Pairs one circle's tag with the list of posts shared in that circle.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 圈子（标签）及其分享
 */
public class CircleBean {
    public TagBean label;
    public List<PostBean> share;
}
