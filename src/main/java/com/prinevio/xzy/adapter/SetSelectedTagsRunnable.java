/*
 * Swaps in a ProjectTagAdapter's selected positions on the UI thread without notifying, so the
 * change shows on the next redraw of its views.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class SetSelectedTagsRunnable implements Runnable {

    final ProjectTagAdapter adapter;
    final List selected;

    SetSelectedTagsRunnable(ProjectTagAdapter adapter, List selected) {
        this.adapter = adapter;
        this.selected = selected;
    }

    @Override
    public void run() {
        adapter.selectedPositions = selected;
    }
}
