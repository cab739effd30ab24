/*
 * Stand-in for outside code: com.umeng.socialize.UMShareAPI, the Umeng share / third-party sign-in
 * SDK. Plain stand-in: no share or sign-in service is reached, so no activity result is ever its.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
