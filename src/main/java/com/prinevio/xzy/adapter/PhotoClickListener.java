/*
 * Opens the full-size picture viewer on a tapped thumbnail, passing the adapter's whole photo list
 * and the tapped index.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.BaseFragmentActivity;
import com.prinevio.xzy.ui.other.LookBigPicActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {

	final PhotoGridAdapter adapter;

	final int position;

	PhotoClickListener(PhotoGridAdapter adapter, int position) {

		this.adapter = adapter;

		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The fade transition is requested only when the host is one of the two base activity
		// types; other hosts open the viewer without it.
		if (adapter.getActivity() instanceof BaseActivity) {
			((BaseActivity) adapter.getActivity()).setFadeTransition(true);
		} else if (adapter.getActivity() instanceof BaseFragmentActivity) {
			((BaseFragmentActivity) adapter.getActivity()).setFadeTransition(true);
		}
		// The cast requires the adapter's items to be an ArrayList at runtime; otherwise it throws
		// ClassCastException.
		LookBigPicActivity.start(adapter.getActivity(), (ArrayList<String>) adapter.getItems(), position);
	}
}
