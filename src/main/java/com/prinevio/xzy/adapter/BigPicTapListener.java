/*
 * Forwards a tap on a photo view to the BigPicPageAdapter's listener as onImageTap and ignores the
 * tap coordinates; it does nothing when no listener is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class BigPicTapListener implements com.prinevio.xzy.view.photoview.PhotoViewAttacher.OnViewTapListener {
    final BigPicPageAdapter adapter;

    BigPicTapListener(BigPicPageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        if (adapter.listener != null) {
            adapter.listener.onImageTap();
        }
    }
}
