/*
 * Runs when the user confirms deleting the post. It shows loading and asks the server to change
 * the post's share status to "delete", and PostDetailDeleteResultCallback receives the answer.
 */
package com.prinevio.xzy.ui.group;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;

class PostDetailDeleteConfirmListener implements DeleteConfirmDialog.DeleteCallback {

    final PostDetailStatusListener parent;

    PostDetailDeleteConfirmListener(PostDetailStatusListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.showLoading();
        AppApi.changeShareStatus(parent.activity, parent.activity.postId, "delete", new PostDetailDeleteResultCallback(this));
    }
}
