/*
 * Click handler bound to one tab of an ExpandTabView; it keeps that tab's index and passes it to
 * onTabClick.
 */
package com.prinevio.xzy.view.multimenu;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final ExpandTabView tabView;
    final int position;

    TabClickListener(ExpandTabView tabView, int position) {
        this.tabView = tabView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabView.onTabClick(position);
    }
}
