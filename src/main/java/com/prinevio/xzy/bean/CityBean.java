/*
 * Holds one city or one province; a province nests its cities in _child as the same type, so the
 * data forms a two-level tree.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市（省份时 _child 为其下的城市），initial 为首字母
 */
public class CityBean implements Serializable {
    public String id;
    public String name;
    public String initial;
    public List<CityBean> _child;

    public CityBean() {
    }

    public CityBean(String name) {
        this.name = name;
    }

    /**
     * Prints only id and name, leaving out initial and _child, so logs stay short even for a
     * province.
     */
    @Override
    public String toString() {
        return "CityBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
