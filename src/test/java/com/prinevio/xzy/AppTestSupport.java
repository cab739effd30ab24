package com.prinevio.xzy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.handler.HttpHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import d.as;
import xzy.backend.StubServer;

/**
 * Base of the job tests: the app under Robolectric against a fresh stand-in server, and small
 * helpers to wait for the network, read what the screen shows and follow the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StubServer server;
    protected Context app;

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

    @After
    public void stopServer() {
        BaseApp.currentUser = null;
        BaseApp.focusUser = null;
        System.clearProperty("xzy.api.base");
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers come from other threads); fails after 10 s. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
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

    /** Logs a seed user in through the app's own AppApi and keeps the answer as the current user. */
    public UserBean login(String mobile, String password) {
        final List<BaseBean<UserBean>> answer = new ArrayList<>();
        AppApi.login(app, mobile, password, new HttpHandler.ResponseCallback<BaseBean<UserBean>>() {
            @Override
            public void onFailure(as call, Exception e) {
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
}
