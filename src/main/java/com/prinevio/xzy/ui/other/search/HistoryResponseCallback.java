/*
 * Fills the history fragment's recommend list from a server reply when the code is "0000". Any
 * other code or a failed call leaves the list as it was.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class HistoryResponseCallback extends HttpHandler.ResponseCallback<BaseBean<List<String>>> {

    final SearchHistoryFragment fragment;

    HistoryResponseCallback(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<List<String>> data) {
        if (TextUtils.equals("0000", data.code)) {
            // setData replaces the adapter's content with the returned list.
            fragment.recommendAdapter.setData(data.data);
        }
    }

}
