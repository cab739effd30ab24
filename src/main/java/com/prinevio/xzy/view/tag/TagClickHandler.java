/*
 * Binds one tag holder and its adapter position to a click and passes both to onTagTapped, which
 * updates selection and then the external listener.
 */
package com.prinevio.xzy.view.tag;

import android.view.View;

class TagClickHandler implements View.OnClickListener {
    final TagFlowLayout layout;
    final TagView holder;
    final int position;

    TagClickHandler(TagFlowLayout layout, TagView holder, int position) {
        this.layout = layout;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        layout.onTagTapped(holder, position);
    }
}
