/*
 * Forwards a tapped option tag's position to the holder's OnOptionSelectedListener, so that
 * listener must be set before any tag can be tapped.
 */
package com.prinevio.xzy.ui.shop;

import android.util.Log;
import android.view.View;

import com.prinevio.xzy.view.tag.FlowLayout;
import com.prinevio.xzy.view.tag.TagFlowLayout;

class ProductOptionsClickListener implements TagFlowLayout.OnTagClickListener {
    final ProductOptionsHolder holder;

    ProductOptionsClickListener(ProductOptionsHolder productOptionsHolder) {
        holder = productOptionsHolder;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Log.d("shopdev", "pos = " + position);
        holder.listener.onOptionSelected(position);
        return false;
    }
}
