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
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import d.as;

/**
 * Small steps the me-area job tests share: start the screen an intent names, type, tap a list's
 * row or its load-more footer, pull a view down, wait for a direct API answer used to set up data.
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

    /** Taps 登录 on the logged-out me tab, logs in through LoginActivity and hands its result back. */
    public static void loginThroughTab(HomeActivity home, String mobile, String password) {
        waitForText(home, "登录后可查看");
        home.findViewById(R.id.tv_login).performClick();
        ShadowActivity.IntentForResult request = nextForResult(home, LoginActivity.class);
        LoginActivity login = open(request.intent);
        type(login, R.id.edit_user, mobile);
        type(login, R.id.edit_pwd, password);
        tap(login, R.id.tv_login);
        waitUntil("login closes", login::isFinishing);
        shadowOf(home).receiveResult(request.intent, shadowOf(login).getResultCode(), null);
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

    /** The next screen started anywhere, checked to be of the given class. */
    public Intent nextStarted(Class<?> expected) {
        Intent intent = nextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The row view at the adapter position (rows off screen are made as the list would make them). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
    }

    /** Taps the "加载更多" footer of a PtrListView. */
    public static void tapLoadMore(ListView list) {
        ListAdapter adapter = list.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.ptr_footer_content).performClick();
    }

    /** A finger pulls the view down by 400 px and lets go. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 400, 0));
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

    /** Makes a call through AppApi (to set up data) and waits for its answer. */
    public static <T> BaseBean<T> call(Consumer<HttpHandler.ResponseCallback<BaseBean<T>>> request) {
        final List<BaseBean<T>> answer = new ArrayList<>();
        request.accept(new HttpHandler.ResponseCallback<BaseBean<T>>() {
            @Override
            public void onFailure(as call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<T> bean) {
                answer.add(bean);
            }
        });
        waitUntil("api answer", () -> !answer.isEmpty());
        assertEquals(answer.get(0).error, "0000", answer.get(0).code);
        return answer.get(0);
    }

    /** A small PNG file in a temp folder, as a picked photo. */
    public static String photo(String name) {
        try {
            File dir = new File(System.getProperty("java.io.tmpdir"), "xzy-person-photos");
            dir.mkdirs();
            File file = new File(dir, name);
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB),
                    "png", file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The result intent "select_result" the picture picker hands back. */
    public static Intent picked(String... paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", new ArrayList<>(java.util.Arrays.asList(paths)));
        return data;
    }
}
