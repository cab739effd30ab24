/*
 * Removes from the picker adapter the photo at the position captured when the delete button was
 * bound, then the adapter redraws.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

class PhotoDeleteListener implements View.OnClickListener {

	final PostPhotoPickAdapter adapter;

	final int position;

	PhotoDeleteListener(PostPhotoPickAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.removePhoto(position);
	}
}
