/*
 * Runs a fixed chain of empty hook methods from onCreate, after the framework's own onCreate, so
 * subclasses override only the hooks they need. Both spellings of each hook are called, in the
 * order initState, initViews, initView, initData(), initData(Bundle).
 */
package com.prinevio.xzy.common.expand;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * ExpandActivity 和 ExpandFragmentActivity 共同的初始化钩子：onCreate里依次调用，子类按需重写。
 * 顺序：initState -> initViews/initView -> initData()/initData(Bundle)
 */
class ExpandHooks extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState(savedInstanceState);
        initViews();
        initView();
        initData();
        // savedInstanceState is null on a fresh start and non-null when the activity is recreated,
        // so this overload can tell the two cases apart.
        initData(savedInstanceState);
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
}
