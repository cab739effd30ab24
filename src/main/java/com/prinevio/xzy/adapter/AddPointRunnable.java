/*
 * Adds one (x, y, z) point to a ProjectBigAdapter's points on the UI thread, as queued by
 * addPoint.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.bean.PointsBean;
import com.prinevio.xzy.common.util.LogUtils;

class AddPointRunnable implements Runnable {

    final ProjectBigAdapter adapter;
    final int pointX;
    final int pointY;
    final int pointZ;

    AddPointRunnable(ProjectBigAdapter adapter, int pointX, int pointY, int pointZ) {
        this.adapter = adapter;
        this.pointX = pointX;
        this.pointY = pointY;
        this.pointZ = pointZ;
    }

    @Override
    public void run() {
        PointsBean point = new PointsBean(this.pointX, this.pointY, this.pointZ);
        // contains relies on PointsBean's equals; a point already present leaves the list
        // unchanged, logs nothing and does not invalidate the views.
        if (!adapter.points.contains(point)) {
            adapter.points.add(point);
            LogUtils.debug("addPoint" + adapter.points);
            adapter.notifyDataSetInvalidated();
        }
    }
}
