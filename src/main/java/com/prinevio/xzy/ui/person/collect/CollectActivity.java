/*
 * Shows the user's collected posts and goods as two swipeable pages, with two tab labels above
 * them and a sliding indicator. initData makes everything depend on login. Without a session it
 * opens the login screen, and onActivityResult then either runs initData again after a successful
 * login or closes the activity. Once the user is logged in, the pager holds one
 * PostCollectFragment and one GoodsCollectFragment. Tab clicks switch pages, and each page change
 * recolours the tabs and slides the indicator under the selected tab.
 */
package com.prinevio.xzy.ui.person.collect;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ItemsPageAdapter;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.SelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页
 */
public class CollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Request code passed to the login screen and matched again in onActivityResult.
     */
    private final static int REQUEST_LOGIN = 1;
    private final static int REQUEST_RESERVED = 0x02;

    private ViewPager viewPager;
    private TextView postTab, goodsTab;
    private SelectView indicator;

    private List<BaseFragment> fragments;
    private ItemsPageAdapter pageAdapter;
    /**
     * Width of one tab slot in pixels, set in initData. It stays 0 until the user is logged in, so
     * onPageSelected cannot move the indicator before that.
     */
    private int itemWidth;
    private int currentPosition = 0;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_collect);
        setTitle(R.string.person_collect);
        setBackButton();

        postTab = (TextView) findViewById(R.id.tv_post);
        postTab.setOnClickListener(this);
        goodsTab = (TextView) findViewById(R.id.tv_goods);
        goodsTab.setOnClickListener(this);
        indicator = (SelectView) findViewById(R.id.iv_indicator);
        viewPager = (ViewPager) findViewById(R.id.vp_collect);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without a login nothing below runs, so the pager has no adapter until login returns
        // RESULT_OK and initData is called again.
        if (!AppUtils.isLogin()) {
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {
            // Half the screen width after taking off 8 pixels. For example, a 1080 px screen gives
            // (1080 - 8) / 2 = 536, which is the indicator offset for the second tab.
            itemWidth = (DisplayUtils.getScreenWidth(this) - 8) / 2;
            initFragments();
            pageAdapter = new ItemsPageAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pageAdapter);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new PostCollectFragment());
        fragments.add(new GoodsCollectFragment());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post:
                // When this changes the page, ViewPager calls onPageSelected, which handles the
                // tab colours and the indicator.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_goods:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Must run before currentPosition is updated, so that it clears the colour of the tab
        // being left.
        resetTabColor();
        // The target offset is a whole number of slots: page 0 gives 0 and page 1 gives itemWidth.
        int translationX = itemWidth * position;
        // The animation starts from the indicator's current offset, not from the old slot, so it
        // continues smoothly from wherever the indicator is.
        int n = (int) indicator.getTranslationX();
        ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX", n, translationX);
        oa.setDuration(300);
        oa.start();
        currentPosition = position;
        setTabSelectedColor();
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }


    private void resetTabColor() {
        if (currentPosition == 0) {
            postTab.setTextColor(getResources().getColor(R.color.color_32));
        } else if (currentPosition == 1) {
            goodsTab.setTextColor(getResources().getColor(R.color.color_32));
        }
    }

    private void setTabSelectedColor() {
        if (currentPosition == 0) {
            postTab.setTextColor(getResources().getColor(R.color.color_e3adff));
        } else if (currentPosition == 1) {
            goodsTab.setTextColor(getResources().getColor(R.color.color_e3adff));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                // Login succeeded, so the setup that was skipped now builds the fragments and the
                // pager adapter.
                initData(null);
            } else {
                // Leaving the login screen without success closes this page, because nothing here
                // is shown to a user who is not logged in.
                this.finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
