package com.prinevio.xzy.common.expand;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 所有Activity的扩展基类：onCreate里依次调用初始化钩子，子类按需重写。
 * 顺序：initState -> initViews/initView -> initData()/initData(Bundle) -> initPresenter -> loadData/loadPage/loadWebPage/startLoad
 */
public class ExpandActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState(savedInstanceState);
        initViews();
        initView();
        initData();
        initData(savedInstanceState);
        initPresenter(savedInstanceState);
        loadData();
        loadPage();
        loadWebPage();
        startLoad();
    }

    /**
     * 恢复状态
     */
    public void initState(Bundle savedInstanceState) {
    }

    /**
     * 初始化视图
     */
    public void initViews() {
    }

    public void initView() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }

    public void initData(Bundle savedInstanceState) {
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
