package com.prinevio.xzy.ui.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.person.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.time.Duration;
import java.util.concurrent.Callable;

import d.as;
import okhttp3.OkHttpClient;

/**
 * Helpers shared by the tests of ui/other: logging in through the login screen a screen opened,
 * pointing the app at a dead address, and waiting until no request is on the way.
 */
public abstract class OtherTestSupport extends AppTestSupport {

    /** The screen the host opened must be the login screen: logs in there and returns its result. */
    protected void loginThroughScreen(Activity host, String mobile) {
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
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

    /** Runs the main looper until no request is queued or running and nothing is left to run. */
    protected static void settle() {
        waitUntil("requests answered", () -> {
            OkHttpClient client = client();
            return client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OkHttpClient client() throws Exception {
        Field field = HttpHandler.class.getDeclaredField("client");
        field.setAccessible(true);
        return (OkHttpClient) field.get(null);
    }

    /**
     * Like waitUntil, but the main thread's clock runs on, a millisecond a step: the pull-to-refresh
     * header (ultra-ptr) moves by posting itself until its scroller, which reads that clock, ends.
     * Returns once the condition holds and nothing is left to run now.
     */
    protected static void waitWhileClockRuns(String what, Callable<Boolean> condition) {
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

    /** Makes a call through AppApi (to set up data) and returns the data of its answer. */
    protected String call(Consumer<HttpHandler.ResponseCallback<BaseBean<String>>> request) {
        final List<BaseBean<String>> answer = new ArrayList<>();
        request.accept(new HttpHandler.ResponseCallback<BaseBean<String>>() {
            @Override
            public void onFailure(as call, Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                answer.add(bean);
            }
        });
        waitUntil("answer", () -> !answer.isEmpty());
        assertEquals(answer.get(0).error, "0000", answer.get(0).code);
        return answer.get(0).data;
    }
}
