/*
 * Holds one tag or circle with its topic count, today's updates and follow flag, plus a private
 * tag number and original string that only setTag writes.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * 标签（圈子）。tag 与 original 记录标签在选择界面中的来源与位置
 */
public class TagBean implements Serializable {
    public String label_id;
    public String name;
    public String img;
    public String hot;   // 话题数
    public String today; // 今日更新
    public int is_focus; // 0 未关注

    private int tag;
    private String original;

    public TagBean() {
    }

    public TagBean(String name) {
        this.name = name;
    }

    /**
     * Sets both values together so they never get out of step; before any call, tag is 0 and
     * original is null.
     */
    public void setTag(int tag, String original) {
        this.tag = tag;
        this.original = original;
    }

    public int getTag() {
        return tag;
    }

    public String getOriginal() {
        return original;
    }
}
