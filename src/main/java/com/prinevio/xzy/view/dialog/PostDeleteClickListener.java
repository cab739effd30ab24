/*
 * Delete action of PostStatusDialog: it dismisses first, then calls onDelete when a callback
 * exists.
 */
package com.prinevio.xzy.view.dialog;

import android.view.View;

class PostDeleteClickListener implements View.OnClickListener {
    final PostStatusDialog owner;

    PostDeleteClickListener(PostStatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.onDelete();
        }

    }
}
