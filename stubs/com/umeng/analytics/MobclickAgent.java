/*
 * Stand-in for outside code: com.umeng.analytics.MobclickAgent, the Umeng analytics agent.
 * Plain stand-in: events are not collected or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
