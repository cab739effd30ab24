/*
 * Handles the unpaged answer for BeautyProjectActivity. A non-empty list replaces the adapter's
 * items, an empty one shows a message built around the activity's projectName, and a failure shows
 * a fail view whose retry calls onRefresh.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaikeProjectBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class BeautyProjectCallback extends HttpHandler.ResponseCallback<BaseBean<List<BaikeProjectBean>>> {
    final BeautyProjectActivity activity;

    BeautyProjectCallback(BeautyProjectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Both spinners are stopped on failure too, so a pull-to-refresh that fails does not keep
        // spinning behind the fail view.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showFailView(null, 0, new BeautyProjectRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<List<BaikeProjectBean>> body) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Any other code ends here with only the loading view hidden and the spinners stopped.
        if (TextUtils.equals("0000", body.code)) {
            if (CollectionUtils.isEmpty(body.data)) {
                activity.showFailView("还没有" + activity.projectName + "相关信息", 0);
            } else {
                activity.adapter.setItems(body.data);
            }
        }
    }
}
