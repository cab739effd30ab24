/*
 * Run on the UI thread by BannerPageAdapter.setData, it installs the new ad list and calls
 * notifyDataSetChanged so the banner pages rebuild.
 */
package com.prinevio.xzy.adapter;

import java.util.List;

class BannerUpdateTask implements Runnable {
    final BannerPageAdapter owner;
    final List data;

    BannerUpdateTask(BannerPageAdapter owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.ads = data;
        owner.notifyDataSetChanged();
    }
}
