/*
 * Turns BindPhoneView clicks into BindPhonePresenter calls on the owning BindPhoneActivity.
 * Requesting a code shows no dialog, while binding first shows a loading dialog that the
 * activity's result callbacks dismiss.
 */
package com.prinevio.xzy.ui.person.order;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.DialogUtils;

class BindPhoneCallback implements BindPhoneView.Listener {
    final BindPhoneActivity bindPhoneActivity;

    BindPhoneCallback(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onGetCodeClick(String phone) {
        bindPhoneActivity.presenter.getCode(phone);
    }

    @Override
    public void onBindClick(String phone, String code) {
        DialogUtils.show(bindPhoneActivity, "", R.drawable.ic_load_more, null, true);
        bindPhoneActivity.presenter.bind(phone, code);
    }
}
