/*
 * Reloads the goods detail through the activity's loadData when the header holder reports that its
 * countdown has finished.
 */
package com.prinevio.xzy.ui.shop;

class LoadDataListener implements GoodDetailHeaderHolder.OnCountdownFinishListener {

    final GoodDetailActivity activity;

    LoadDataListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.loadData();
    }
}
