/*
 * Smoothly scrolls the RichTextView's scroll view to its anchor view's top, reading the offset
 * when run.
 */
package com.prinevio.xzy.view;

class ScrollToTopRunnable implements Runnable{
	ScrollToTopRunnable(RichTextView richTextView){
		this.richTextView = richTextView;
	}
	final RichTextView richTextView;
	@Override
	public void run() {
		int offset = richTextView.anchorView.getTop();
		richTextView.scrollView.smoothScrollTo(0, offset);
	}
}
