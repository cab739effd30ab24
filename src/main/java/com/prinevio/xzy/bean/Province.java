/*
 * Holds a province's id and name with the cities listed under it.
 */
package com.prinevio.xzy.bean;

import java.util.List;

/**
 * 有商品的省份及其城市
 */
public class Province {
    public String id;
    public String name;
    public List<CityBean> _child;
}
