/*
 * Loads the project list into a ProjectView. A success always reaches showProjects. A failure
 * reaches the view only when it also implements IProjectListView; for any other view nothing
 * happens.
 */
package com.prinevio.xzy.presenter.filter;

import android.content.Context;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.ProjectBean;

import java.util.List;

/**
 * 取全部项目（两级），填入项目筛选菜单
 */
public class ProjectPresenter {
    final Context context;
    private ProjectView view;

    public ProjectPresenter(Context context, ProjectView view) {
        this.context = context;
        this.view = view;
    }

    public void load() {
        AppApi.getProjectList(context, new ProjectCallback(this));
    }

    void onProjectsLoaded(List<ProjectBean> projects) {
        view.showProjects(projects);
    }

    void onLoadFailed() {
        // 只有限时特价页关心失败
        if (view instanceof IProjectListView) {
            ((IProjectListView) view).onProjectLoadFailed();
        }
    }
}
