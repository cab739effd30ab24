/*
 * Replaces a ProjectSmallAdapter's points with the given list, keeping the reference, on the UI
 * thread, then calls notifyDataSetChanged so rows recompute their selected tags.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class SetPointsRunnable implements Runnable {

    final ProjectSmallAdapter adapter;
    final List points;

    SetPointsRunnable(ProjectSmallAdapter adapter, List points) {
        this.adapter = adapter;
        this.points = points;
    }

    @Override
    public void run() {
        adapter.points = points;
        adapter.notifyDataSetChanged();
    }
}
