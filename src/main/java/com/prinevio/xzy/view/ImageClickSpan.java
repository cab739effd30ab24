/*
 * Clickable text span for one image in a RichTextView; a tap forwards the span's image list and
 * its own index to the view's image click listener, if one is set.
 */
package com.prinevio.xzy.view;

import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

class ImageClickSpan extends ClickableSpan{
	ImageClickSpan(RichTextView richTextView, List images, int index){
		this.richTextView = richTextView;
		this.images = images;
		this.index = index;
	}
	
	final RichTextView richTextView;
	final List images;
	final int index;

	@Override
	public void onClick(View widget) {
		if(richTextView.onImageClickListener != null){
			richTextView.onImageClickListener.onImageClick(images, index);
		}
	}
}
