/*
 * Handles the hot-tag response for DefaultTagsFragment and hides the loading indicator shown by
 * loadHotTags in both outcomes. A network error shows a generic toast. A response code other than
 * "0000" shows the server's error text and leaves the hot list as it was. "0000" sets the hot list
 * to the returned tags.
 */
package com.prinevio.xzy.ui.group.tag;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class HotTagsCallback extends HttpHandler.ResponseCallback<BaseBean<List<TagBean>>> {

    final DefaultTagsFragment fragment;

    HotTagsCallback(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        fragment.hideLoading();
        ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<TagBean>> response) {
        fragment.hideLoading();
        if (TextUtils.equals("0000", response.code)) {
            fragment.hotTagAdapter.setTags(response.data);
        } else {
            ToastUtils.show(fragment.getHostActivity(), response.error);
        }
    }
}
