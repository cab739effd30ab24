package com.prinevio.xzy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;

/**
 * The start command (see README): runs the app the way a phone would, under Robolectric, against the
 * stand-in server: BaseApp, then the launcher HomeActivity; it prints what the home screen shows.
 * Not a test (Surefire does not pick up this name); run through main().
 */
public class StartApp extends AppTestSupport {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        System.out.println("stand-in server: " + server.apiBase());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View guide = home.findViewById(R.id.guide_pager);
        if (guide.getVisibility() == View.VISIBLE) {
            ViewPager pager = (ViewPager) guide;
            System.out.println("first start: guide with " + pager.getAdapter().getCount() + " pages");
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View toHome = pager.getChildAt(i).findViewById(R.id.to_home);
                if (toHome != null && toHome.getVisibility() == View.VISIBLE) {
                    toHome.performClick();
                    break;
                }
            }
        }
        // the home page's diary list comes from the server
        waitUntil("home data", () -> home.findViewById(R.id.listview) != null
                && ((android.widget.ListView) home.findViewById(R.id.listview)).getCount() > 1);
        System.out.println("home screen shows:");
        for (TextView text : shownTexts(home.getWindow().getDecorView())) {
            System.out.println("  " + text.getText().toString().replace('\n', ' '));
        }
    }
}
