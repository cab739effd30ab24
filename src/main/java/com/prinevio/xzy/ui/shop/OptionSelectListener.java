/*
 * Relays a chosen option index to the detail activity: it stores the index and updates the
 * footer's selection and the header's price for the loaded goods.
 */
package com.prinevio.xzy.ui.shop;

class OptionSelectListener implements ProductOptionsHolder.OnOptionSelectedListener {

    final GoodDetailActivity activity;

    OptionSelectListener(GoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        activity.selectedOption = index;
        activity.footerView.setSelectedOption(index);
        activity.headerView.showPrice(index, activity.goodsDetail);

    }

}
