/*
 * Connects the guide pager's finish button to HomeActivity.hideGuide.
 */
package com.prinevio.xzy.ui;

import com.prinevio.xzy.adapter.GuidePageAdapter;

/**
 * 引导页最后一页的按钮: 关闭引导页, 回到首页。
 */
class GuideFinishListener implements GuidePageAdapter.OnGuideFinishListener {

    final HomeActivity activity;

    GuideFinishListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideGuide();
    }
}
