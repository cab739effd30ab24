/*
 * Sets ScrollViewContainer.canPullDown on every touch: true only when the touched scroll view is
 * at scroll position 0 and page 1 is showing. Returning false lets the view still scroll.
 */
package com.prinevio.xzy.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class TopEdgeTouchListener implements View.OnTouchListener{
	final ScrollViewContainer container;
	TopEdgeTouchListener(ScrollViewContainer container){
		this.container = container;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (((ScrollView) view).getScrollY() == 0 && container.currentIndex == 1) {
			container.canPullDown = true;
		} else {
			container.canPullDown = false;
		}
		return false;
	}
}
