/*
 * Hosts the personal tab and shows a signed-in or a signed-out child page by login state. The
 * state is checked in initData, on every resume and when the login or register screen returns.
 * After a state restore the existing child pages are found again by class simple name, so the same
 * instances are reused. openLogin and openRegister start those screens with one shared request
 * code.
 */
package com.prinevio.xzy.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.ui.person.order.BindPhoneActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.person.user.RegisterActivity;

public class PersonFragment extends BaseFragment {
    /**
     * Shared by openLogin and openRegister, so onActivityResult handles both screens the same way.
     */
    private static final int REQUEST_LOGIN = 1;

    private UnLoginPersonFragment unLoginFragment;
    private LoginPersonFragment loginFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pageName = getString(R.string.personFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        setContentLayout(R.layout.fragment_person);
        setFragmentContainer(R.id.content);
    }

    @Override
    public void initData(Bundle state) {
        super.initData(state);
        // state is non-null only on re-creation; the lookup by tag picks up pages that were kept
        // instead of building new ones.
        if (state != null) {
            loginFragment = (LoginPersonFragment) findChildFragment(LoginPersonFragment.class.getSimpleName());
            unLoginFragment = (UnLoginPersonFragment) findChildFragment(UnLoginPersonFragment.class.getSimpleName());
        }
        updateFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateFragment();

    }

    private void updateFragment() {
        if (AppUtils.isLoggedIn()) {
            if (loginFragment == null) {
                loginFragment = new LoginPersonFragment();
            }
            showChildFragment(loginFragment, LoginPersonFragment.class.getSimpleName());
        } else {
            // 退出后丢掉上一个用户的页面，下一个登录的用户得到新的页面
            if (loginFragment != null) {
                // commitAllowingStateLoss lets the removal run even after the state has been
                // saved, where commit would throw.
                getChildFragmentManager().beginTransaction().remove(loginFragment).commitAllowingStateLoss();
                loginFragment = null;
            }
            if (unLoginFragment == null) {
                unLoginFragment = new UnLoginPersonFragment();
            }
            showChildFragment(unLoginFragment, UnLoginPersonFragment.class.getSimpleName());
        }
    }

    /**
     * 登录页面
     */
    public void openLogin() {

        startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_LOGIN);
    }


    /**
     * 注册页面
     */
    public void openRegister() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        intent.putExtra("isCanLogin", true);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results go to the base class.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            if (AppUtils.isLoggedIn()) {
                LogUtils.debug("当前用户登录成功");
                // Same reuse as updateFragment, shown at once instead of waiting for onResume.
                if (loginFragment == null) {
                    loginFragment = new LoginPersonFragment();
                }
                showChildFragment(loginFragment, LoginPersonFragment.class.getSimpleName());
            } else {
                LogUtils.debug("当前用户登录失败");
            }

            // Any returned data opens the bind phone screen marked as coming from register,
            // whether or not login succeeded.
            if (data != null) {
                IntentUtils.start(getActivity(), BindPhoneActivity.class, BindPhoneActivity.buildArguments(BindPhoneActivity.FROM_REGISTER));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
