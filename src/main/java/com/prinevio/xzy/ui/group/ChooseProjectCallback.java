/*
 * Loads the project tag list into ChooseProjectActivity. The tags are stored on the activity and
 * added to the top-level adapter, and then the children of the adapter's selected tag are shown.
 */
package com.prinevio.xzy.ui.group;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import java.util.List;

import okhttp3.Call;

class ChooseProjectCallback extends HttpHandler.ResponseCallback<BaseBean<List<ProjectTagsBean>>> {

    final ChooseProjectActivity activity;

    ChooseProjectCallback(ChooseProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // Failure shows a fail view whose retry button calls loadProjects again through
        // ChooseProjectRetryListener.
        activity.showFailView(null, 0, new ChooseProjectRetryListener(this));
    }

    @Override
    public void onSuccess(BaseBean<List<ProjectTagsBean>> listBaseBean) {
        activity.hideLoading();
        if (TextUtils.equals("0000", listBaseBean.code)) {
            // projectTags holds the loaded list so the activity can read the tags later.
            activity.projectTags = listBaseBean.data;
            activity.bigAdapter.addData(activity.projectTags);
            // This must run after the adapter has data, so getSelectedIndex refers to a loaded tag.
            activity.showChildren(activity.bigAdapter.getSelectedIndex());
        } else {
            // Other codes show the server's error text and add no tags.
            ToastUtils.show(activity, listBaseBean.error);
        }
    }
}
