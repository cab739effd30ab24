package com.prinevio.xzy.ui.person.user;

import com.prinevio.xzy.view.dialog.SexChooseDialog;

/**
 * Shows the chosen sex label at once and uploads it as field 2.
 */
class SexSelectListener implements SexChooseDialog.SexSelectListener {
    final EditUserActivity activity;

    SexSelectListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSexSelected(String sex) {
        activity.sexText.setText(sex);
        activity.uploadField(2, sex);
    }
}
