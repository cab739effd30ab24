/*
 * Handles the project-tree response for DefaultTagsFragment. On code "0000" it stores the list in
 * projectTags, fills the big list and shows the children of the currently selected big index.
 * Other codes toast the server's error text, and network errors show a generic message.
 */
package com.prinevio.xzy.ui.group.tag;

import android.text.TextUtils;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class ProjectTagsCallback extends HttpHandler.ResponseCallback<BaseBean<List<ProjectTagsBean>>> {

    final DefaultTagsFragment fragment;

    ProjectTagsCallback(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastUtils.show(fragment.getHostActivity(), R.string.net_error_info);
    }

    @Override
    public void onSuccess(BaseBean<List<ProjectTagsBean>> response) {
        if (TextUtils.equals("0000", response.code)) {
            // This must be stored before showProjectChildren runs, because that method reads
            // projectTags rather than the adapter.
            fragment.projectTags = response.data;
            fragment.projectBigAdapter.addItems(fragment.projectTags);
            fragment.showProjectChildren(fragment.projectBigAdapter.getSelectedIndex());
        } else {
            ToastUtils.show(fragment.getHostActivity(), response.error);
        }
    }
}
