/*
 * Sets ScrollViewContainer.canPullUp on every touch of a scroll view, so the container knows when
 * a drag may reveal the next page.
 */
package com.prinevio.xzy.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class BottomEdgeTouchListener implements View.OnTouchListener{
	final ScrollViewContainer container;
	BottomEdgeTouchListener(ScrollViewContainer container){
		this.container = container;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		ScrollView scrollView = (ScrollView) view;
		// The bottom is reached when scrollY equals child height minus viewport height, e.g. 1500
		// - 800 = 700, and only while page 0 shows.
		if (scrollView.getScrollY() == scrollView.getChildAt(0)
				.getMeasuredHeight() - scrollView.getMeasuredHeight()
				&& container.currentIndex == 0) {
			container.canPullUp = true;
		} else {
			container.canPullUp = false;
		}
		// Returning false leaves the event to the scroll view itself.
		return false;
	}
}
