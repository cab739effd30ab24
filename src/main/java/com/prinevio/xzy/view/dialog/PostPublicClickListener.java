/*
 * Visibility action of PostStatusDialog: it dismisses, then reports the dialog's isPublic flag,
 * fixed at construction, to onStatusChanged.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class PostPublicClickListener implements View.OnClickListener {
    final PostStatusDialog owner;

    PostPublicClickListener(PostStatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onStatusChanged(owner.isPublic);
        }

    }
}
