package com.prinevio.xzy.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Small steps the me-area tests share (besides AppTestSupport's): the me tab, start the screen
 * an intent names, type, tap a list's load-more footer, drag a picker wheel.
 */
public abstract class PersonTestSupport extends AppTestSupport {

    protected ActivityController<HomeActivity> homeController;

    /** Starts the app from the launcher and taps the me tab. */
    public HomeActivity openMeTab() {
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        home.findViewById(R.id.rb_me).performClick();
        waitUntil("me tab shown", () -> home.getSupportFragmentManager().findFragmentByTag("PersonFragment") != null);
        return home;
    }

    /** The logged-in page inside the me tab. */
    public static LoginPersonFragment mePage(HomeActivity home) {
        return (LoginPersonFragment) home.getSupportFragmentManager().findFragmentByTag("PersonFragment")
                .getChildFragmentManager().findFragmentByTag("LoginPersonFragment");
    }

    /** Taps 登录 on the logged-out me tab and logs a seed user in through LoginActivity. */
    public static void loginThroughTab(HomeActivity home, String mobile) {
        waitForText(home, "登录后可查看");
        home.findViewById(R.id.tv_login).performClick();
        loginThroughScreen(home, mobile);
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started for a result, checked to be of the given class. */
    public static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> expected) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the "加载更多" footer of a PtrListView. */
    public static void tapLoadMore(ListView list) {
        waitForNetwork();
        ListAdapter adapter = list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.ptr_footer_content).performClick();
    }

    /** Drags a picker wheel up slowly by the given number of rows and lets it settle. */
    public static void dragWheel(View wheel, int rows) {
        float row = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 40,
                wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        float y = 150;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= rows * 2; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 500, MotionEvent.ACTION_MOVE, 50, y - i * row / 2, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + rows * 1000 + 500, MotionEvent.ACTION_UP, 50, y - rows * row, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }
}
