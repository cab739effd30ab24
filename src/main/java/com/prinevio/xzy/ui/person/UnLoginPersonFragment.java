/*
 * Shows the "我的" page for a visitor who is not logged in. Its login and register buttons hand off
 * to the parent PersonFragment, whose reference is taken in initData.
 */
package com.prinevio.xzy.ui.person;

import android.content.Context;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseFragment;

/**
 * 未登录之前的页面
 */
public class UnLoginPersonFragment extends BaseFragment {

    PersonFragment personFragment;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.unLoginFragment);
    }

    @Override
    public void initViews() {
        super.initViews();

        setContentLayout(R.layout.fragment_unlogin_person);

        setHeaderText("我的");
        hideHeaderDivider();

        // The listeners read personFragment when clicked, not when created, so they pick up the
        // reference that initData sets later.
        findView(R.id.tv_login).setOnClickListener(new UnLoginLoginClickListener(this));
        findView(R.id.tv_register).setOnClickListener(new UnLoginRegisterClickListener(this));
    }


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        // The parent is cast to PersonFragment; until this runs, both click listeners find null
        // and ignore taps.
        personFragment = (PersonFragment) getParentFragment();
    }
}
