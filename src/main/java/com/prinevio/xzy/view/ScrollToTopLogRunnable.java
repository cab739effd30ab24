/*
 * Runnable that logs the anchor view's top offset and smoothly scrolls the RichTextView's scroll
 * view to it, reading the offset when run rather than when created.
 */
package com.prinevio.xzy.view;

import com.prinevio.xzy.common.util.LogUtils;

class ScrollToTopLogRunnable implements Runnable{
	ScrollToTopLogRunnable(RichTextView richTextView){
		this.richTextView = richTextView;
	}
	final RichTextView richTextView;
	@Override
	public void run() {
		int offset = richTextView.anchorView.getTop();
		LogUtils.logWithTag("morgan", "smootToTop offset = " + offset);
		richTextView.scrollView.smoothScrollTo(0, offset);
	}
}
