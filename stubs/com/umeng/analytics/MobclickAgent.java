/*
 * Stand-in for outside code: com.umeng.analytics.MobclickAgent, the Umeng analytics agent:
 * openActivityDurationTrack(boolean) activity duration tracking, onResume(Context)/onPause(Context)
 * of an activity, onPageStart(String)/onPageEnd(String) of a page, onEvent(Context, String) a click
 * event. Plain stand-in: events are not collected or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
