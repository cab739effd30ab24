/*
 * Lets the user choose between composing a beauty diary and a short post. Picking either starts
 * SendBeautyDiaryActivity or SendSayActivity and closes this chooser, so pressing back from the
 * new screen skips it. The back icon behaves like the system back key.
 */
package com.prinevio.xzy.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;

public class SendPostActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_send_post);

        // Only these three views get the click handler; onClick switches on their ids.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_beauty_post).setOnClickListener(this);
        findViewById(R.id.tv_say_post).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            onBackPressed();
            break;
        case R.id.tv_beauty_post:
            openBeautyDiary();
            break;
        case R.id.tv_say_post:
            openSay();
            break;
        }
    }

    private void openBeautyDiary() {
        startActivity(new Intent(this, SendBeautyDiaryActivity.class));
        finish();
    }

    private void openSay() {
        startActivity(new Intent(this, SendSayActivity.class));
        finish();
    }
}
