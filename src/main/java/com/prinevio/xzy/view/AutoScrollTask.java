package com.prinevio.xzy.view;

/**
 * Runnable posted by AutoScrollViewPage's handler; each run turns one page and may post itself
 * again.
 */
class AutoScrollTask implements Runnable {
    final AutoScrollViewPage pager;

    AutoScrollTask(AutoScrollViewPage pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.scrollOnce();
    }
}
