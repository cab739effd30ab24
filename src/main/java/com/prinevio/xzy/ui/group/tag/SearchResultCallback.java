package com.prinevio.xzy.ui.group.tag;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

/**
 * Network errors and codes other than "0000" leave the list and isNewTag unchanged.
 */
class SearchResultCallback extends HttpHandler.ResponseCallback<BaseBean<List<String>>> {

    final TagResultFragment fragment;

    SearchResultCallback(TagResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
    }

    @Override
    public void onSuccess(BaseBean<List<String>> response) {
        if (TextUtils.equals("0000", response.code)) {
            // An empty result sets isNewTag and leaves the prompt as the only row, so a click adds
            // the typed text rather than the prompt row.
            if (CollectionUtils.isEmpty(response.data)) {
                fragment.isNewTag = true;
                fragment.resultAdapter.clearItems();
                fragment.resultAdapter.addItem("添加新标签：\"" + fragment.activity.getSearchText() + "\"");
            } else {
                fragment.isNewTag = false;
                fragment.resultAdapter.setItems(response.data);
            }
        }
    }
}
