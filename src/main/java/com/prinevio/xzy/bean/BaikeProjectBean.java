/*
 * Repeats BaikeBean's id and count fields and adds _child, a list of BaikeBean, so one parse
 * yields a parent with its entries nested; toString prints the children through their own
 * toString.
 */
package com.prinevio.xzy.bean;

import java.util.List;

public class BaikeProjectBean {
    public String nid;
    public String name;
    public String pid;
    public String eid;
    public String last;
    public String child_count;
    /**
     * Filled from the JSON key _child, and stays null when that key is absent.
     */
    public List<BaikeBean> _child;

    @Override
    public String toString() {
        return "BaikeProjectBean{" +
                "nid='" + nid + '\'' +
                ", name='" + name + '\'' +
                ", pid='" + pid + '\'' +
                ", eid='" + eid + '\'' +
                ", last='" + last + '\'' +
                ", child_count='" + child_count + '\'' +
                ", _child=" + _child +
                '}';
    }
}
