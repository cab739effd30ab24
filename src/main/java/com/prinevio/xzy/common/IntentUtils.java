/*
 * Starts activities by class, optionally with a Bundle of extras; every public method builds its
 * Intent through the private intent helper, which adds extras only when they are non-null.
 */
package com.prinevio.xzy.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动界面
 */
public class IntentUtils {

    public static void start(Context context, Class<?> cls) {
        start(context, cls, null);
    }

    /**
     * 启动界面，extras可为null
     */
    public static void start(Context context, Class<?> cls, Bundle extras) {
        context.startActivity(intent(context, cls, extras));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    public static void startWithExtras(Context context, Class<?> cls, Bundle extras) {
        start(context, cls, extras);
    }

    /**
     * requestCode comes first here, unlike in the other methods; the result returns to this
     * activity's onActivityResult.
     */
    public static void startActivityForResult(int requestCode, Activity activity, Class<?> cls, Bundle extras) {
        activity.startActivityForResult(intent(activity, cls, extras), requestCode);
    }

    private static Intent intent(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            // putExtras copies the bundle's entries into the intent's own extras.
            intent.putExtras(extras);
        }
        return intent;
    }
}
