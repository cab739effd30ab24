package com.prinevio.xzy.view.multimenu;

import android.view.View;

/**
 * A tap on the dimmed area below an open menu folds it back.
 */
class ShadeClickListener implements View.OnClickListener {
    final ExpandTabView tabView;

    ShadeClickListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        tabView.close();
    }
}
