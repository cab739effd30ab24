/*
 * Stand-in for outside code: com.umeng.a.g_2 is the (obfuscated) analytics agent of the Umeng SDK
 * (MobclickAgent's shape): e(boolean) activity duration tracking, b(Context)/a(Context) resume/pause
 * of an activity, a(String)/b(String) start/end of a page, b(Context, String) a click event.
 * Plain stand-in: nothing is collected or sent.
 */
package com.umeng.a;

import android.content.Context;

public class g_2 {

    public static void e(boolean trackActivities) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void a(String pageName) {
    }

    public static void b(String pageName) {
    }

    public static void b(Context context, String eventId) {
    }
}
