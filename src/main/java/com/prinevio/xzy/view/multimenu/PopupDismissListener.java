/*
 * Relays the popup's dismissal, whatever caused it, to ExpandTabView so the tab row clears its
 * open state.
 */
package com.prinevio.xzy.view.multimenu;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ExpandTabView tabView;

    PopupDismissListener(ExpandTabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onDismiss() {
        tabView.onPopupDismissed();
    }
}
