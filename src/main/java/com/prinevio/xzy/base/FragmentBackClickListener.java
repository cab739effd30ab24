/*
 * Sends the back tap to the fragment's host activity, so the fragment follows the activity's
 * onBackPressed handling.
 */
package com.prinevio.xzy.base;

import android.view.View;

/**
 * Fragment标题栏后退按钮点击监听：交给宿主Activity处理
 */
class FragmentBackClickListener implements View.OnClickListener {

    final BaseFragment fragment;

    FragmentBackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHostActivity().onBackPressed();
    }
}
