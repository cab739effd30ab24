/*
 * Forwards a click on the add-project-tag row to DefaultTagsFragment.toggleProjectChoose, which
 * flips between the tag lists and the project chooser.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;

class ToggleProjectClickListener implements View.OnClickListener {

    final DefaultTagsFragment fragment;

    ToggleProjectClickListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleProjectChoose();
    }
}
