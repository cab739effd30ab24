/*
 * Dialog listener that places a phone call once the user confirms the remind dialog. Confirming
 * builds a tel: call intent from the stored number and starts it from the web activity only when
 * CALL_PHONE is already granted; cancel does nothing.
 */
package com.prinevio.xzy.ui.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.prinevio.xzy.common.DialogUtils;

class DialPhoneCallback implements DialogUtils.DialogListener {

    final WebViewCallbackImpl webListener;
    final String phoneNumber;

    DialPhoneCallback(WebViewCallbackImpl webListener, String phone) {
        this.webListener = webListener;
        this.phoneNumber = phone;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ phoneNumber));
        // Without the permission the confirm tap is silently dropped, with no call and no request
        // for permission.
        if (ActivityCompat.checkSelfPermission(webListener.activity,Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            webListener.activity.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {

    }

}
