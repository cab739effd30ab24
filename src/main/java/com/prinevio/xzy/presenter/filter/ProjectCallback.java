/*
 * Handles the project list reply. Code "0000" hands the list to the presenter. Any other code and
 * a network failure both call the same onLoadFailed, so the view gets neither a message nor a
 * code.
 */
package com.prinevio.xzy.presenter.filter;

import android.text.TextUtils;

import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ProjectBean;
import com.prinevio.xzy.handler.HttpHandler;

import okhttp3.Call;

import java.util.List;

class ProjectCallback extends HttpHandler.ResponseCallback<BaseBean<List<ProjectBean>>> {
    final ProjectPresenter presenter;

    ProjectCallback(ProjectPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        presenter.onLoadFailed();
    }

    @Override
    public void onSuccess(BaseBean<List<ProjectBean>> body) {
        if (TextUtils.equals("0000", body.code)) {
            presenter.onProjectsLoaded(body.data);
        } else {
            presenter.onLoadFailed();
        }
    }
}
