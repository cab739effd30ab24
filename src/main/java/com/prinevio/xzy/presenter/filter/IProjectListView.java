/*
 * Project menu callbacks plus a failure callback, which ProjectPresenter calls only for views of
 * this type.
 */
package com.prinevio.xzy.presenter.filter;

/**
 * 项目筛选菜单（限时特价页），另有取不到项目时的回调
 */
public interface IProjectListView extends ProjectView {
    void onProjectLoadFailed();
}
