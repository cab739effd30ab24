/*
 * Identifies a selected node in the three-level tag tree by its index at each level, with value
 * equality so it works as a set or map key.
 */
package com.prinevio.xzy.bean;

/**
 * 项目标签树中选中的位置：x 一级，y 二级，z 三级
 */
public class PointsBean {
    public int x;
    public int y;
    public int z;

    public PointsBean(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PointsBean)) return false;
        PointsBean other = (PointsBean) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        // Example: (1,2,3) gives (1*31+2)*31+3 = 33*31+3 = 1026; equal points always produce equal
        // hashes.
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + "," + z + ")";
    }
}
