/*
 * Supplies drawables for images in HTML text shown by a RichTextView. Each source gets a
 * placeholder drawable, returned at once, while Picasso loads the image into a target built around
 * that drawable. Per-source ImageInfo from the view's map can resize or crop the request.
 */
package com.prinevio.xzy.view;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import com.prinevio.xzy.common.util.LogUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class RichTextImageGetter implements Html.ImageGetter{
	RichTextImageGetter(RichTextView richTextView){
		this.richTextView = richTextView;
	}
	final RichTextView richTextView;

	@Override
	public Drawable getDrawable(String source) {
		LogUtils.log("source:" + source);
		RichTextView.PlaceholderDrawable drawable = new RichTextView.PlaceholderDrawable();
		RichTextView.ImageLoadTarget imageLoadTarget = richTextView.new ImageLoadTarget(drawable);
		richTextView.addImageTarget(imageLoadTarget);
		RichTextView.ImageInfo imageInfo = richTextView.imageInfoMap.get(source);
		// An empty source is passed to Picasso as a null path rather than as an empty string.
		RequestCreator request = Picasso.with(richTextView.getContext()).load(TextUtils.isEmpty(source) ? null : source);
		// Size and scale options apply only when a callback is registered and the source has an
		// entry; the callback sees the info before the request is configured.
		if(richTextView.imageInfoCallback != null && imageInfo != null){
			richTextView.imageInfoCallback.onImageInfo(imageInfo);
			// A -1 in either dimension means no resize.
			if(imageInfo.width != -1 && imageInfo.height != -1){
				request.resize(imageInfo.width, imageInfo.height);
			}
			// A scaleType of 1 crops to fill and 2 fits inside; any other value leaves Picasso's
			// default scaling.
			if(imageInfo.scaleType == 1){
				request.centerCrop();
			}else if(imageInfo.scaleType == 2){
				request.centerInside();
			}
		}
		request.placeholder(richTextView.placeholderImage).error(richTextView.errorImage).into(imageLoadTarget);
		// Html places this drawable in the text straight away; the same drawable was handed to the
		// load target.
		return drawable;
	}
}
