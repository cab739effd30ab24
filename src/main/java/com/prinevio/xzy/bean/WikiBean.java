/*
 * Holds one encyclopedia entry: its name, description and link.
 */
package com.prinevio.xzy.bean;

/**
 * 百科条目
 */
public class WikiBean {
    public String name;
    public String desc;
    public String url;
}
