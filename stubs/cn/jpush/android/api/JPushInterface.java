/*
 * Stand-in for outside code: cn.jpush.android.api.JPushInterface, the JPush push SDK.
 * Plain stand-in: no push server is reached; it keeps whether push was started and the alias set.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean started;
    private static String alias;

    public static void init(Context context) {
        started = true;
    }

    public static boolean isPushStopped(Context context) {
        return !started;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
