/*
 * After the superclass onCreate returns, calls initPresenter and then loadData, loadPage,
 * loadWebPage and startLoad in that fixed order; each defaults to doing nothing, so a subclass
 * overrides only the ones it needs.
 */
package com.prinevio.xzy.common.expand;

import android.os.Bundle;

/**
 * 所有Activity的扩展基类：onCreate里依次调用初始化钩子，子类按需重写。
 * 顺序：initState -> initViews/initView -> initData()/initData(Bundle) -> initPresenter -> loadData/loadPage/loadWebPage/startLoad
 */
public class ExpandActivity extends ExpandHooks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter(savedInstanceState);
        // All four load hooks run on every onCreate, recreation included, so a subclass that
        // overrides several of them gets each one called.
        loadData();
        loadPage();
        loadWebPage();
        startLoad();
    }

    public void initPresenter(Bundle savedInstanceState) {
    }

    /**
     * 开始加载
     */
    public void loadData() {
    }

    public void loadPage() {
    }

    public void loadWebPage() {
    }

    public void startLoad() {
    }
}
