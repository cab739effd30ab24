package com.prinevio.xzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import okhttp3.Call;
import xzy.backend.StubServer;

/**
 * Base of the app's tests: the app under Robolectric against a fresh stand-in server, and small
 * helpers to wait for the network, read what the screen shows, tap it, follow the screens it opens
 * and set up data through the app's own AppApi.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StubServer server;
    protected Context app;
    private boolean touchMode;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("xzy.api.base", server.apiBase());
        app = RuntimeEnvironment.getApplication();
        BaseApp.currentUser = null;
        BaseApp.focusUser = null;
        freshLocalBroadcasts();
    }

    /**
     * LocalBroadcastManager is a static singleton that outlives a test's application: without this,
     * a broadcast (keyword, location) would still reach the receivers of earlier tests' screens.
     */
    private static void freshLocalBroadcasts() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Touch mode is set by the tests that start the launcher touched; the next test starts without it. */
    @After
    public void leaveTouchMode() {
        if (touchMode) {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        }
    }

    @After
    public void stopServer() {
        BaseApp.currentUser = null;
        BaseApp.focusUser = null;
        System.clearProperty("xzy.api.base");
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds with no request of the app in flight and every
     * answer handed to the screens (answers come from other threads, and a screen may load a page
     * more than once, a later answer replacing an earlier one); fails after 10 s.
     */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            boolean answered = noRequestInFlight(); // finished requests have posted their answers
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (answered && Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean noRequestInFlight() {
        try {
            Field field = HttpHandler.class.getDeclaredField("client");
            field.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) field.get(null);
            return client == null || client.dispatcher().runningCallsCount() == 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Like waitUntil, but the main thread's clock runs on, a millisecond a step: the pull-to-refresh
     * header (ultra-ptr) moves by posting itself until its scroller, which reads that clock, ends.
     * Returns once the condition holds and nothing is left to run now.
     */
    public static void waitWhileClockRuns(String what, Callable<Boolean> condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!(looper.isIdle() && Boolean.TRUE.equals(condition.call()))) {
                if (!looper.isIdle()) {
                    looper.runOneTask();
                }
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for: " + what);
                }
                Thread.yield();
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** Waits until no request of the app is in flight and every answer has been handed to the screens. */
    public static void waitForNetwork() {
        waitUntil("requests answered", () -> true);
    }

    /** Waits until the screen shows a view with this text. */
    public static void waitForText(Activity activity, String text) {
        waitUntil("text \"" + text + "\"", () -> findText(activity, text) != null);
    }

    /** The shown TextView whose text contains the given text, or null. */
    public static TextView findText(Activity activity, String text) {
        for (TextView view : shownTexts(activity.getWindow().getDecorView())) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        return null;
    }

    /** Every TextView with text that is shown (it and its parents visible), in layout order. */
    public static List<TextView> shownTexts(View root) {
        List<TextView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The text of the latest toast, or null. */
    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next Activity the app started (through the application's shadow), or null. */
    public Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started through the application, checked to be of the given class. */
    public Intent started(Class<?> screen) {
        Intent intent = nextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the next screen the app opens (after an answer from the server). */
    public Intent awaitStarted() {
        Intent[] got = new Intent[1];
        waitUntil("a screen opens", () -> (got[0] = nextStartedActivity()) != null);
        return got[0];
    }

    /**
     * The launcher, started by the home screen's intent, on a phone being touched (touch mode: a list
     * keeps its scroll position).
     */
    public HomeActivity startTouched() {
        touchMode = true;
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.prinevio.xzy", HomeActivity.class.getName());
        return Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
    }

    /**
     * The shop tab of the launcher (touched), a row tapped: the goods page it opens, loaded. Rows of
     * the seed (recommended first): 0 全切双眼皮 (two options, full or deposit, 3 days off),
     * 2 埋线双眼皮 (full only), 4 假体隆鼻 (deposit only, 1 day off).
     */
    public GoodDetailActivity openGoods(int row) {
        HomeActivity home = startTouched();
        home.findViewById(R.id.rb_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) home.getSupportFragmentManager().findFragmentByTag("ShopFragment")
                .getView().findViewById(R.id.listview);
        waitUntil("shop list", () -> list.getAdapter() != null && list.getAdapter().getCount() > row + 1);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
        GoodDetailActivity goods = open(GoodDetailActivity.class, nextStartedActivity());
        waitUntil("goods detail", () -> text(goods, R.id.txt_good_name).length() > 0);
        return goods;
    }

    /** Starts the screen the app asked for with this intent, as the system would. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** The same, keeping the screen's controller for what the system does later (focus, pause). */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The text of the TextView with this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at the adapter position (headers included; rows off screen are made as the list would make them). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row at the adapter position and runs what the tap posted. */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulls the view down by 400 px from near its top, in its middle, and lets go. */
    public static void pullDown(View view) {
        pullDown(view, view.getWidth() / 2f, 10, 400);
    }

    /** A finger at (x, y) pulls the view down by distance px in 20 moves and lets go. */
    public static void pullDown(View view, float x, float y, float distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * distance / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + distance, 0));
    }

    /** Types the user and password into the login screen and taps 登录. */
    public static void submitLogin(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.edit_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /**
     * The screen the host opened for a result must be the login screen: logs a seed user (password
     * 123456) in there and hands its result back.
     */
    public static void loginThroughScreen(Activity host, String mobile) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        LoginActivity login = open(LoginActivity.class, request.intent);
        submitLogin(login, mobile, "123456");
        waitUntil("login closes", login::isFinishing);
        shadowOf(host).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests from now on fail (the server answers 404 outside its API path) until serverUp(). */
    protected void serverDown() {
        System.setProperty("xzy.api.base", server.apiBase().replace("/appapi/", "/down/"));
    }

    protected void serverUp() {
        System.setProperty("xzy.api.base", server.apiBase());
    }

    /** Logs a seed user in through the app's own AppApi and keeps the answer as the current user. */
    public UserBean login(String mobile, String password) {
        final List<BaseBean<UserBean>> answer = new ArrayList<>();
        AppApi.login(app, mobile, password, new HttpHandler.ResponseCallback<BaseBean<UserBean>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<UserBean> bean) {
                answer.add(bean);
            }
        });
        waitUntil("login answer", () -> !answer.isEmpty());
        BaseApp.currentUser = answer.get(0).data;
        return BaseApp.currentUser;
    }

    /**
     * Makes a call through AppApi (to set up data), waits for its answer and checks it succeeded.
     * Its data is read without a bean type (objects come as maps).
     */
    public static <T> BaseBean<T> call(Consumer<HttpHandler.ResponseCallback<BaseBean<T>>> request) {
        final List<BaseBean<T>> answer = new ArrayList<>();
        request.accept(new HttpHandler.ResponseCallback<BaseBean<T>>() {
            @Override
            public void onFailure(Call call, Exception e) {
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

    /** The diary books of a user, as the server lists them. */
    public List<DiaryBookBean> booksOf(String uid) {
        final List<BaseBean<List<DiaryBookBean>>> out = new ArrayList<>();
        AppApi.getDiaryListByUid(app, uid, 1, new HttpHandler.ResponseCallback<BaseBean<List<DiaryBookBean>>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<List<DiaryBookBean>> bean) {
                out.add(bean);
            }
        });
        waitUntil("books", () -> !out.isEmpty());
        return out.get(0).data;
    }

    /** The posts and entries of a user, newest first. */
    public List<PostBean> postsOf(String uid) {
        final List<BaseBean<List<PostBean>>> out = new ArrayList<>();
        AppApi.getShareListByUid(app, uid, 1, new HttpHandler.ResponseCallback<BaseBean<List<PostBean>>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<List<PostBean>> bean) {
                out.add(bean);
            }
        });
        waitUntil("posts", () -> !out.isEmpty());
        return out.get(0).data;
    }

    /** A small PNG file in a temp folder, as a picked photo. */
    public static String photo(String name) {
        try {
            File dir = new File(System.getProperty("java.io.tmpdir"), "xzy-test-photos");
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
        return new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths)));
    }
}
