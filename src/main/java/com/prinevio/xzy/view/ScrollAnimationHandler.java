package com.prinevio.xzy.view;

import android.os.Handler;
import android.os.Message;

class ScrollAnimationHandler extends Handler{
	final ScrollViewContainer container;
	ScrollAnimationHandler(ScrollViewContainer container){
		this.container = container;
	}
	
	/**
	 * Each message moves 6.5 px and requests layout: state 0 moves toward -viewHeight (page 1),
	 * state 1 toward 0 (page 0). On reaching the end it clamps and sets state 2.
	 */
	public void handleMessage(Message msg) {
		if (container.moveLength != 0) {
			if (container.state == 0) {
				container.moveLength -= 6.5f;
				if (container.moveLength <= -container.viewHeight) {
					container.moveLength = -container.viewHeight;
					container.state = 2;
					container.currentIndex = 1;
				}
			} else if (container.state == 1) {
				container.moveLength += 6.5f;
				if (container.moveLength >= 0) {
					container.moveLength = 0;
					container.state = 2;
					container.currentIndex = 0;
				}
			}else{
				container.timer.stop();
			}
		}
		container.requestLayout();
	}
}
