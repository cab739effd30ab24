package com.prinevio.xzy.ui.group;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.ui.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the group screens' tests (besides AppTestSupport's): the launcher on the group
 * tab, screens started for a result, taps that run what they post, dialogs.
 */
public abstract class GroupTestSupport extends AppTestSupport {

    /** The launcher, past the guide, with the group tab tapped. */
    protected HomeActivity openGroupTab() {
        app.getSharedPreferences("home", 0).edit().putBoolean("guide_shown", true).commit();
        HomeActivity home = startTouched();
        home.findViewById(com.prinevio.xzy.R.id.rb_group).performClick();
        idle();
        return home;
    }

    protected static GroupFragment groupOf(HomeActivity home) {
        return (GroupFragment) home.getSupportFragmentManager().findFragmentByTag("GroupFragment");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the last screen this activity started for a result. */
    protected static Intent startedForResult(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
