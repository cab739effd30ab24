/*
 * Routes clicks from the unbind screen's BindPhoneView to UnBindPhonePresenter. The bind button
 * shows a loading dialog before it calls unbind, and UnBindPhoneActivity dismisses that dialog on
 * success, finish or failure.
 */
package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;

class UnBindPhoneCallback implements BindPhoneView.Listener {
    final UnBindPhoneActivity unBindPhoneActivity;

    UnBindPhoneCallback(UnBindPhoneActivity activity) {
        unBindPhoneActivity = activity;
    }

    @Override
    public void onGetCodeClick(String phone) {
        unBindPhoneActivity.unBindPresenter.getCode(phone);
    }

    @Override
    public void onBindClick(String phone, String code) {
        DialogUtils.show(unBindPhoneActivity, "", R.drawable.ic_load_more, null, true);
        unBindPhoneActivity.unBindPresenter.unbind(phone, code);
    }
}
