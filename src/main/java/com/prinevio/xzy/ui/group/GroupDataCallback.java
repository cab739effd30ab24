package com.prinevio.xzy.ui.group;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.GroupDataBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

/**
 * Fills the banner and the top list of GroupFragment.
 */
class GroupDataCallback extends HttpHandler.ResponseCallback<BaseBean<GroupDataBean>> {

    final GroupFragment fragment;

    GroupDataCallback(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(d.as errorType, Exception e) {
        // On failure both the loading view and the refresh are ended, so neither stays on screen,
        // before the network error toast appears.
        fragment.hideLoading();
        fragment.refreshLayout.refreshComplete();
        ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<GroupDataBean> response) {
        // The refresh ends before the code check, so it also stops when the server returns an
        // error code.
        fragment.refreshLayout.refreshComplete();
        if (TextUtils.equals("0000", response.code)) {
            fragment.bannerAdapter.setData(response.data.label);
            fragment.updateBannerLayout();
            fragment.topAdapter.setData(response.data.article);
            // The top list is shown only if the adapter holds at least one item after setData.
            if (fragment.topAdapter.getCount() > 0) {
                fragment.topList.setVisibility(View.VISIBLE);
            } else {
                fragment.topList.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.show(fragment.getHostActivity(), response.error);
        }
    }
}
