/*
 * Forwards a status button tap, with its row position, to the diary book adapter's listener. The
 * listener is read at click time, and nothing happens if none is set.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

	final DiaryBookAdapter adapter;

	final int position;

	StatusClickListener(DiaryBookAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		if (adapter.listener != null) {
			adapter.listener.onStatusClick(position);
		}
	}
}
