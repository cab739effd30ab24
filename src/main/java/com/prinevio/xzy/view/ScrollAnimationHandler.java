package com.prinevio.xzy.view;

import android.os.Handler;
import android.os.Message;

class ScrollAnimationHandler extends Handler{
	final ScrollViewContainer container;
	ScrollAnimationHandler(ScrollViewContainer container){
		this.container = container;
	}
	
	/**
	 * Each message moves 6.5 px and requests layout: AUTO_UP moves toward -viewHeight (page 1),
	 * AUTO_DOWN toward 0 (page 0). On reaching the end it clamps and sets DONE.
	 */
	public void handleMessage(Message msg) {
		if (container.moveLength != 0) {
			if (container.state == ScrollViewContainer.AUTO_UP) {
				container.moveLength -= 6.5f;
				if (container.moveLength <= -container.viewHeight) {
					container.moveLength = -container.viewHeight;
					container.state = ScrollViewContainer.DONE;
					container.currentIndex = 1;
				}
			} else if (container.state == ScrollViewContainer.AUTO_DOWN) {
				container.moveLength += 6.5f;
				if (container.moveLength >= 0) {
					container.moveLength = 0;
					container.state = ScrollViewContainer.DONE;
					container.currentIndex = 0;
				}
			}else{
				container.timer.stop();
			}
		}
		container.requestLayout();
	}
}
