/*
 * Handles the single, unpaged answer for BeautyKnowledgeActivity: a list fills the adapter, an
 * empty list shows a message, and a failed call shows a fail view whose
 * BeautyKnowledgeRetryListener runs requestData again.
 */
package com.prinevio.xzy.ui.index;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaikeBean;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class BeautyKnowledgeCallback extends HttpHandler.ResponseCallback<BaseBean<List<BaikeBean>>> {
    final BeautyKnowledgeActivity activity;

    BeautyKnowledgeCallback(BeautyKnowledgeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        activity.showFailView(null, 0, new BeautyKnowledgeRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<List<BaikeBean>> body) {
        activity.hideLoading();
        // A code other than "0000" only hides the loading view; no toast or fail view follows.
        if (TextUtils.equals("0000", body.code)) {
            if(CollectionUtils.isEmpty(body.data)){
                activity.showFailView("还没有美容百科相关信息", 0);
            }else{
                activity.adapter.setItems(body.data);
            }
        }
    }
}
