/*
 * Handles each page of the diary list shown in IndexFragment. On "0000" the items are appended to
 * diaryAdapter, not put in place of the old ones. A failed call steps the fragment's page back by
 * one and shows a toast instead of a fail view.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class IndexDiaryCallback extends HttpHandler.ResponseCallback<BaseBean<List<IndexDiaryBean>>> {
    final IndexFragment fragment;

    IndexDiaryCallback(IndexFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // The page counter drops by one, e.g. from 2 to 1.
        fragment.page -= 1;
        ToastUtils.showToast(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<IndexDiaryBean>> body) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        if (TextUtils.equals("0000", body.code)) {
            // Fewer items than body.limit, say 3 of 10, turns load-more off; a full page keeps it
            // on.
            if(CollectionUtils.size(body.data) < body.limit){
                fragment.listView.setLoadMoreEnable(false);
            }else{
                fragment.listView.setLoadMoreEnable(true);
            }
            fragment.diaryAdapter.addItems(body.data);
        }
    }
}
