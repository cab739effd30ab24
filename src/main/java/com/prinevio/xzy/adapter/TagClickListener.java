/*
 * Click handler that CirclePageAdapter binds to each filled tag slot. It forwards that tag to the
 * adapter's OnTagClickListener, or does nothing when none is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.TagBean;

class TagClickListener implements View.OnClickListener {
    final CirclePageAdapter owner;
    final TagBean tag;

    TagClickListener(CirclePageAdapter owner, TagBean tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onTagClick(tag);
        }
    }
}
