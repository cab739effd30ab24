/*
 * Settings menu. Row listeners in this package, such as AdviceEntryListener, call the final
 * methods here to open feedback, rating, doctor join and about, to clear the cache, or to ask
 * before logging out. The logout confirmation dialog is created once on first use and then reused,
 * and the back key closes it first if it is showing.
 */
package com.prinevio.xzy.ui.person.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.base.CacheManager;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

public class SettingActivity extends BaseActivity {
    
    /**
     * Null until the first logout tap, then kept for reuse.
     */
    private ConfirmDialog logoutDialog;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_setting);
        setTitle(R.string.setting);
        setBackButton();
        findViewById(R.id.rl_advice).setOnClickListener(new AdviceEntryListener(this));
        findViewById(R.id.rl_rating).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.rl_doctor).setOnClickListener(new RaiseDoctorClickListener(this));
        findViewById(R.id.rl_about).setOnClickListener(new AboutEntryListener(this));
        findViewById(R.id.rl_clear).setOnClickListener(new ClearCacheClickListener(this));
        findViewById(R.id.rl_login_out).setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back closes a showing logout dialog instead of leaving the screen.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    final void openAbout() {
        IntentUtils.start(this, AboutUsActivity.class);
    }

    final void openAdvice() {
        startActivity(new Intent(this, AdviceActivity.class));
    }

    final void rateApp() {
        // Store URI built from this app's own package name.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can open the market URI, startActivity throws and the exception is swallowed,
        // so the tap does nothing.
        try{
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    final void openRaiseDoctor() {
        startActivity(new Intent(this, RaiseDoctorActivity.class));
    }

    final void clearCache() {
        CacheManager.clear();
        // The success toast is shown without checking any outcome of CacheManager.clear.
        ToastUtils.show(this, "缓存清理成功");
    }

    final void showLogoutDialog() {
        // Built once on first use, so later taps show the same dialog.
        if (logoutDialog == null) {
            logoutDialog = new ConfirmDialog(this, "退出当前账号", "是否确定退出当前账号", "确认退出",
                    new LogoutConfirmListener(this));
        }
        logoutDialog.show();
    }
}
