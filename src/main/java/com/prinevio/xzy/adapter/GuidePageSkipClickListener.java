package com.prinevio.xzy.adapter;

import android.view.View;

/**
 * Forwards a click to onFinish of the listener read at click time. With no listener set, the click
 * does nothing.
 */
final class GuidePageSkipClickListener implements
		View.OnClickListener {
	
	final GuidePageAdapter adapter;

	GuidePageSkipClickListener(GuidePageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onFinish();
		}
	}
}
