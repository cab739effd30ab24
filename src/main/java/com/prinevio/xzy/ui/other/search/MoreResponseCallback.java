/*
 * Fills MoreFragment's three sections, wiki (baike), doctor and user, from one SearchMoreBean
 * reply. Each section is shown with its data when its list is non-empty, and hidden otherwise. The
 * order wiki, doctor, user matters: each section's dividers depend on the visibility already set
 * for the sections above it. A counter of empty sections shows a fail view when all three are
 * empty. A network failure ends the refresh and shows a retry fail view.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.SearchMoreBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

class MoreResponseCallback extends HttpHandler.ResponseCallback<BaseBean<SearchMoreBean>> {

    final MoreFragment fragment;

    MoreResponseCallback(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // ptrLayout.refreshComplete() is called on both paths.
        fragment.ptrLayout.refreshComplete();
        // MoreRetryListener reaches the fragment through this callback and calls loadResults
        // again.
        fragment.showFailView(null, 0, new MoreRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<SearchMoreBean> data) {
        fragment.hideLoading();
        fragment.ptrLayout.refreshComplete();
        // A non-"0000" code leaves every section as it was, with only loading hidden and the
        // refresh ended, and no message shown.
        if (TextUtils.equals("0000", data.code)) {
            // Counts hidden sections; it reaches 3 only when wiki, doctor and user are all empty.
            int noDataCount = 0;
            if (!CollectionUtils.isEmpty(data.data.wikipedia)) { // 显示百科界面
                fragment.baikeLayout.setVisibility(View.VISIBLE);
                fragment.baikeAdapter.setData(data.data.wikipedia);
            } else {
                fragment.baikeLayout.setVisibility(View.GONE);
                // An empty wiki list hides its section and counts it once toward the three.
                ++noDataCount;
            }
            if (!CollectionUtils.isEmpty(data.data.doctor)) { // 显示医生界面
                fragment.doctorLayout.setVisibility(View.VISIBLE);
                // Dividers show only when the section above is visible.
                if (fragment.baikeLayout.getVisibility() == View.GONE) {
                    fragment.doctorDividerTop.setVisibility(View.GONE);
                    fragment.doctorDividerBottom.setVisibility(View.GONE);
                } else {
                    fragment.doctorDividerTop.setVisibility(View.VISIBLE);
                    fragment.doctorDividerBottom.setVisibility(View.VISIBLE);
                }
                // The doctor adapter gets data only when its section is visible, so a hidden
                // section keeps any old data it had.
                fragment.doctorAdapter.setData(data.data.doctor);
            } else {
                // Hiding doctor here lets the user section drop its dividers when wiki is hidden
                // too. For example, with wiki and doctor both empty, user shows no dividers.
                fragment.doctorLayout.setVisibility(View.GONE);
                ++noDataCount;
            }
            if (!CollectionUtils.isEmpty(data.data.user)) { // 显示用户界面
                fragment.userLayout.setVisibility(View.VISIBLE);
                // Dividers show when any section above is visible, wiki or doctor.
                if (fragment.doctorLayout.getVisibility() == View.GONE && fragment.baikeLayout.getVisibility() == View.GONE) {
                    fragment.userDividerTop.setVisibility(View.GONE);
                    fragment.userDividerBottom.setVisibility(View.GONE);
                } else {
                    fragment.userDividerTop.setVisibility(View.VISIBLE);
                    fragment.userDividerBottom.setVisibility(View.VISIBLE);
                }
                fragment.userAdapter.setData(data.data.user);
            } else {
                fragment.userLayout.setVisibility(View.GONE);
                ++noDataCount;
            }
            // For example, empty wiki and doctor lists with users present give 2, so the user
            // section shows and no fail view appears.
            if (noDataCount == 3) { // 全无数据
                fragment.showFailView("还没有更多相关信息", 0);
            }
        }
    }

}
