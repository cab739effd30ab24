/*
 * Hosts the four bottom-tab fragments and shows one at a time as the checked RadioButton changes,
 * each stored under its simple class name as a tag. initView sets up the layout and listener, and
 * initData then finds the fragments again after a restore or creates them, and on a fresh start
 * checks the home tab and may show the guide. onActivityResult sends results of requests started
 * by this activity down to every visible fragment and their visible children.
 */
package com.prinevio.xzy.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.GuidePageAdapter;
import com.prinevio.xzy.base.BaseFragmentActivity;
import com.prinevio.xzy.ui.group.GroupFragment;
import com.prinevio.xzy.ui.index.IndexFragment;
import com.prinevio.xzy.ui.person.PersonFragment;
import com.prinevio.xzy.ui.shop.ShopFragment;

/**
 * 启动页: 底部四个Tab(首页、小组、商城、我的), 以show/hide切换对应的Fragment。
 * 第一次启动时先显示引导页。
 */
public class HomeActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Preference file holding only the guide-shown flag.
     */
    private static final String PREFS_NAME = "home";
    private static final String KEY_GUIDE_SHOWN = "guide_shown"; // 引导页是否已显示过

    private RadioGroup tabGroup;
    private ViewPager guidePager;

    private IndexFragment indexFragment;
    private GroupFragment groupFragment;
    private ShopFragment shopFragment;
    private PersonFragment personFragment;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_home);
        setContainerId(R.id.container);
        // This activity listens to the tab group itself. The check made in initData arrives here
        // and shows the first fragment.
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        tabGroup.setOnCheckedChangeListener(this);
        guidePager = (ViewPager) findViewById(R.id.guide_pager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 恢复时按tag找回已有的Fragment, 选中的Tab由RadioButton自己恢复
        if (savedInstanceState != null) {
            // The tags match those that onCheckedChanged passes to showFragment, so each lookup
            // finds the instance added before the restore. Any not found is recreated below.
            indexFragment = (IndexFragment) findFragment(IndexFragment.class.getSimpleName());
            groupFragment = (GroupFragment) findFragment(GroupFragment.class.getSimpleName());
            shopFragment = (ShopFragment) findFragment(ShopFragment.class.getSimpleName());
            personFragment = (PersonFragment) findFragment(PersonFragment.class.getSimpleName());
        }
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
        }
        if (groupFragment == null) {
            groupFragment = new GroupFragment();
        }
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
        }
        if (personFragment == null) {
            personFragment = new PersonFragment();
        }
        // Only a fresh start picks a tab and considers the guide. After a restore the checked
        // state and the shown fragment come back on their own.
        if (savedInstanceState == null) {
            ((RadioButton) findViewById(R.id.rb_home)).setChecked(true); // RadioGroup.check()会回调两次
            showGuideOnFirstStart();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab id maps to one fragment and its class-name tag. Any other id does nothing.
        if (checkedId == R.id.rb_home) {
            showFragment(indexFragment, IndexFragment.class.getSimpleName());
        } else if (checkedId == R.id.rb_group) {
            showFragment(groupFragment, GroupFragment.class.getSimpleName());
        } else if (checkedId == R.id.rb_shop) {
            showFragment(shopFragment, ShopFragment.class.getSimpleName());
        } else if (checkedId == R.id.rb_me) {
            showFragment(personFragment, PersonFragment.class.getSimpleName());
        }
    }

    /**
     * 只在第一次启动时显示引导页, 最后一页的按钮回到首页
     */
    private void showGuideOnFirstStart() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The flag is written before the guide appears, so leaving partway through still means it
        // never shows again.
        if (!prefs.getBoolean(KEY_GUIDE_SHOWN, false)) {
            prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
            GuidePageAdapter guideAdapter = new GuidePageAdapter(this);
            guideAdapter.setOnFinishListener(new GuideFinishListener(this));
            guidePager.setAdapter(guideAdapter);
            guidePager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only hides the pager. The adapter stays attached.
     */
    final void hideGuide() {
        guidePager.setVisibility(View.GONE);
    }

    /**
     * Fragment自己发起的请求由父类交回该Fragment; 各Tab以本Activity发起的请求(登录等)
     * 交给正在显示的Fragment及其正在显示的子Fragment。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FragmentActivity puts a fragment's index in the upper 16 bits of requests started by
        // that fragment, and super already routes those. Only requests from this activity, with
        // upper bits 0, are spread here. For example, 5 is dispatched and 0x10005 is not.
        if ((requestCode >> 16) == 0) {
            dispatchResult(getSupportFragmentManager(), requestCode, resultCode, data);
        }
    }

    private void dispatchResult(FragmentManager manager, int requestCode, int resultCode, Intent data) {
        // getFragments can return null when the manager has never held a fragment.
        if (manager.getFragments() == null) {
            return;
        }
        for (Fragment fragment : manager.getFragments()) {
            // Hidden tabs and detached fragments are skipped. Each visible fragment gets the
            // result before its visible children do, recursively.
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                fragment.onActivityResult(requestCode, resultCode, data);
                dispatchResult(fragment.getChildFragmentManager(), requestCode, resultCode, data);
            }
        }
    }
}
