/*
 * Removes one (x, y, z) point from a ProjectBigAdapter's points on the UI thread, as queued by
 * removePoint.
 */
package com.prinevio.xzy.adapter;

import com.prinevio.xzy.bean.PointsBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;

class RemovePointRunnable implements Runnable {

    final ProjectBigAdapter adapter;
    final int pointX;
    final int pointY;
    final int pointZ;

    RemovePointRunnable(ProjectBigAdapter adapter, int pointX, int pointY, int pointZ) {
        this.adapter = adapter;
        this.pointX = pointX;
        this.pointY = pointY;
        this.pointZ = pointZ;
    }

    @Override
    public void run() {
        if (!CollectionUtils.isEmpty(adapter.points)) {
            int size = adapter.points.size();
            int removeIndex = -1;
            // Compares the three fields directly and stops at the first hit, so only one copy of a
            // repeated point is removed; no match leaves removeIndex at -1.
            for (int i = 0; i < size; i++) {
                PointsBean point = adapter.points.get(i);
                if (point.x == this.pointX && point.y == this.pointY && point.z == this.pointZ) {
                    removeIndex = i;
                    break;
                }
            }

            if (removeIndex != -1) {
                adapter.points.remove(removeIndex);
            }
            // Logs and invalidates even when nothing matched, but not when the list is null or
            // empty.
            LogUtils.debug("removePoint" + adapter.points);
            adapter.notifyDataSetInvalidated();
        }
    }
}
