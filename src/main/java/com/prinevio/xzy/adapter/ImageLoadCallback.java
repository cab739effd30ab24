/*
 * Picasso callback that hides the progress wheel once an image load finishes, whether it succeeded
 * or failed, so the spinner does not stay over the result.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.view.ProgressWheel;
import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final BigPicPageAdapter adapter;
    final ProgressWheel wheel;

    ImageLoadCallback(BigPicPageAdapter adapter, ProgressWheel wheel) {
        this.adapter = adapter;
        this.wheel = wheel;
    }

    @Override
    public void onSuccess() {
        wheel.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        wheel.setVisibility(View.GONE);
    }
}
