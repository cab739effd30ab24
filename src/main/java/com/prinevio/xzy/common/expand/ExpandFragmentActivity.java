/*
 * Base activity for screens that swap fragments inside one container. It inherits the onCreate
 * hooks and adds a stored container id, lookup by tag, and showing a fragment through
 * ExpandFragment.show. Call setContainerId or setFragmentContainer before showFragment, because
 * the id is read on every show.
 */
package com.prinevio.xzy.common.expand;

import android.support.v4.app.Fragment;

/**
 * 承载Fragment的Activity扩展基类：初始化钩子，以及在一个容器里按tag切换Fragment。
 */
public class ExpandFragmentActivity extends ExpandHooks {

    private int containerId; // Fragment容器id

    /**
     * 设置Fragment容器
     */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setFragmentContainer(int containerId) {
        setContainerId(containerId);
    }

    /**
     * Returns null when the support fragment manager holds no fragment with this tag.
     */
    public Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * 显示指定Fragment，隐藏其它Fragment；第一次显示时添加到容器
     */
    public void showFragment(Fragment fragment, String tag) {
        ExpandFragment.show(getSupportFragmentManager(), containerId, fragment, tag);
    }
}
