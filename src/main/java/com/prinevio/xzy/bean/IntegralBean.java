/*
 * Pairs one points item's display name with its point value, kept as text.
 */
package com.prinevio.xzy.bean;

/**
 * 待展示的美分：名称与分值
 */
public class IntegralBean {
    public String name;
    public String integral;
}
