/*
 * One node of the project tag tree; child nodes of the same type sit in _child.
 */
package com.prinevio.xzy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 项目标签树
 */
public class ProjectTagsBean implements Serializable {
    public String nid;
    public String name;
    public List<ProjectTagsBean> _child;
}
