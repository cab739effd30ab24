/*
 * Forwards confirmed single taps and double taps, with their coordinates, to PhotoViewAttacher.
 */
package com.prinevio.xzy.view.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoTapListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoViewAttacher attacher;

    PhotoTapListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    /**
     * Fires only when no second tap followed, so a double tap never also counts as a view tap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        attacher.onTap(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        attacher.onDoubleTap(e.getX(), e.getY());
        return true;
    }
}
