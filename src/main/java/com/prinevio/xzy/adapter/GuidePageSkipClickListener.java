package com.prinevio.xzy.adapter;

import android.view.View;

/**
 * Forwards a click to onFinish of the listener read at click time. With no listener set, the click
 * does nothing.
 */
final class GuidePageSkipClickListener implements
		View.OnClickListener {
	
	final GuidePageAdapter g;

	GuidePageSkipClickListener(GuidePageAdapter g) {
		this.g = g;
	}

	@Override
	public void onClick(View v) {
		if (g.listener != null) {
			g.listener.onFinish();
		}
	}
}
