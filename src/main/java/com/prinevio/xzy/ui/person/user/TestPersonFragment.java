/*
 * A placeholder for the "me" tab when no user is logged in: it sets the page name in onAttach,
 * shows a plain header in initView and keeps its parent PersonFragment in initData.
 */
package com.prinevio.xzy.ui.person.user;

import android.content.Context;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.ui.person.PersonFragment;

public class TestPersonFragment extends BaseFragment {

    private PersonFragment personFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = getString(R.string.unLoginFragment);
    }

    @Override
    public void initView() {
        super.initView();
        setContentLayout(R.layout.fragment_test);
        setHeaderText("我的");
        hideHeaderDivider();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast requires this fragment to be nested in a PersonFragment; any other parent
        // throws ClassCastException.
        personFragment = (PersonFragment) getParentFragment();
    }


}
