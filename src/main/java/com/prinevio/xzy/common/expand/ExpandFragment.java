/*
 * Gives fragments a fixed set of hooks. onCreateView stores the inflater and container, then calls
 * initState, initViews, initView and onInitViews, and one of them must call setContentLayout,
 * since rootView is what gets returned. onActivityCreated then calls initData and onInitData.
 * Child fragments are switched inside one container by show, which hides every other child and
 * adds or reveals the chosen one, and this fragment's visibility changes are passed on to its
 * visible children.
 */
package com.prinevio.xzy.common.expand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment扩展基类：onCreateView里初始化视图，onActivityCreated里初始化数据；子Fragment按tag切换。
 */
public class ExpandFragment extends Fragment {

    /**
     * Stays null until setContentLayout runs.
     */
    protected View rootView; // Fragment的根视图
    private LayoutInflater inflater;
    private ViewGroup container;
    private int containerId; // 子Fragment容器id

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that setContentLayout, called from a hook, can inflate with the same parent.
        this.inflater = inflater;
        this.container = container;
        initState(savedInstanceState);
        initViews();
        initView();
        onInitViews();
        // Returns null if no hook called setContentLayout; findView would then throw
        // NullPointerException.
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
        onInitData(savedInstanceState);
    }

    /**
     * 本Fragment显示或隐藏时，当前显示的子Fragment也得到通知（它自己的隐藏状态没有变）
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers a child manager that returns null for its fragment list.
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                // Only added children that are themselves visible are told, so a hidden child does
                // not react when this fragment is shown again.
                if (child != null && child.isAdded() && !child.isHidden()) {
                    child.onHiddenChanged(hidden);
                }
            }
        }
    }

    public void initState(Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initView() {
    }

    public void onInitViews() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void onInitData(Bundle savedInstanceState) {
    }

    /**
     * 加载布局作为根视图
     */
    public void setContentLayout(int layoutId) {
        // attachToRoot is false because the fragment manager adds rootView to the container
        // itself; passing the parent still applies its layout params.
        rootView = inflater.inflate(layoutId, container, false);
    }

    public void setContentView(int layoutId) {
        setContentLayout(layoutId);
    }

    public View getContentView() {
        return rootView;
    }

    /**
     * Searches only under rootView, so it must be called after setContentLayout.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Alias of findView.
     */
    public View findViewById(int id) {
        return findView(id);
    }

    /**
     * Must be set before showChildFragment adds a fragment; while left at 0, add targets container
     * id 0.
     */
    public void setFragmentContainer(int containerId) {
        this.containerId = containerId;
    }

    public Fragment findChildFragment(String tag) {
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    public Fragment findFragment(String tag) {
        return findChildFragment(tag);
    }

    public void showChildFragment(Fragment fragment, String tag) {
        // Uses the child manager, so the children are saved and restored along with this fragment.
        show(getChildFragmentManager(), containerId, fragment, tag);
    }

    public void showFragment(Fragment fragment, String tag) {
        showChildFragment(fragment, tag);
    }

    /**
     * 在容器中显示fragment并隐藏同一管理器里的其它Fragment
     */
    static void show(FragmentManager manager, int containerId, Fragment fragment, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every other fragment in this manager, not only those in containerId, so fragments
        // in other containers of the same manager are hidden too.
        if (manager.getFragments() != null) {
            for (Fragment other : manager.getFragments()) {
                if (other != null && other != fragment) {
                    transaction.hide(other);
                }
            }
        }
        // A fragment that is already added is only shown; adding it a second time would throw
        // IllegalStateException.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag lets findChildFragment find this instance later, for example after
            // recreation, instead of building a duplicate.
            transaction.add(containerId, fragment, tag);
        }
        // commitAllowingStateLoss lets the switch run after onSaveInstanceState without throwing,
        // but the change is lost if the state is later restored.
        transaction.commitAllowingStateLoss();
    }
}
