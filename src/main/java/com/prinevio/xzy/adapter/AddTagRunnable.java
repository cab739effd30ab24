/*
 * Appends one tag to a ProjectTagAdapter on the UI thread, as queued by addItem, creating the list
 * on first use so it works before any items exist, then invalidates the views.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.bean.ProjectTagsBean;

import java.util.ArrayList;

class AddTagRunnable implements Runnable {

    final ProjectTagAdapter adapter;
    final ProjectTagsBean tag;

    AddTagRunnable(ProjectTagAdapter adapter, ProjectTagsBean tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (adapter.items == null) {
            adapter.items = new ArrayList<ProjectTagsBean>();
        }
        adapter.items.add(tag);
        adapter.notifyDataSetInvalidated();
    }
}
