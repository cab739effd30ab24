/*
 * Receives the project list that ProjectPresenter loads.
 */
package com.prinevio.xzy.presenter.filter;

import com.prinevio.xzy.bean.ProjectBean;

import java.util.List;

/**
 * 项目筛选菜单（商城页）
 */
public interface ProjectView {
    void showProjects(List<ProjectBean> projects);
}
