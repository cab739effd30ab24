/*
 * Shows the app's version name and lets the user check for an update through UpdateManager, which
 * sends its events to UpdateCallback.
 */
package com.prinevio.xzy.ui.person.setting;

import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.model.manager.update.UpdateManager;

public class AboutUsActivity extends BaseActivity {

    private TextView versionText;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_about_us);
        setHeaderTitle("关于我们");
        setBackButton();
        versionText = (TextView) findViewById(R.id.tv_version);
        // Prefixes the version name with V, so 1.2.0 is shown as V1.2.0.
        versionText.setText("V" + DisplayUtils.getVersionName(this));
        findViewById(R.id.tv_update).setOnClickListener(new CheckUpdateClickListener(this));
    }

    final void checkUpdate() {
        UpdateManager manager = new UpdateManager();
        manager.checkUpdate(this, false, new UpdateCallback(this));
    }

}
