/*
 * Runs AppApi calls against a StubServer started fresh for each test, with its address published
 * through a system property and the logged-in user cleared before and after every test. Each test
 * passes a callback subclass that writes into an Outcome. await pumps the main looper until that
 * callback has fired, and the test then checks the recorded bean, the failure and the thread. A
 * successful login is copied into BaseApp.currentUser so that the following user-info call runs as
 * that user.
 */
package com.prinevio.xzy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.UserBean;
import com.prinevio.xzy.bean.UserInforBean;
import com.prinevio.xzy.handler.HttpHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Request;
import okhttp3.Call;
import xzy.backend.StubServer;

/**
 * AppApi and HttpHandler against the stand-in backend: answers are parsed into the callback's bean
 * and delivered on the main thread, refusals arrive as answers, transport failures as errors.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiTest {

    /**
     * Created in setUp and stopped in tearDown. The stopped-server test stops it early and sets it
     * to null so tearDown does not stop it a second time.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        // Set before any request so calls go to the server just started; the stopped-server test
        // checks that the failed request's URL begins with this address.
        System.setProperty("xzy.api.base", server.apiBase());
        context = RuntimeEnvironment.getApplication();
        // Cleared so a user left behind by another test cannot identify these calls; tearDown
        // clears it again together with the property.
        BaseApp.currentUser = null;
    }

    @After
    public void tearDown() {
        // The null check covers the stopped-server test, which has already stopped the server and
        // dropped it.
        if (server != null) {
            server.stop();
        }
        BaseApp.currentUser = null;
        System.clearProperty("xzy.api.base");
    }

    @Test
    public void loginAnswerIsParsedOnMainThreadAndIdentifiesLaterCalls() {
        LoginCallback login = new LoginCallback();
        AppApi.login(context, "13800000001", "123456", login);
        // await returns only after one of the callback's methods has run, and otherwise fails the
        // test.
        await(login.outcome);
        assertNull(login.outcome.failure);
        assertTrue(login.outcome.onMainThread);
        assertEquals("0000", login.result.code);
        assertEquals(1, login.result.data.uid);
        assertNotNull(login.result.data.token);

        // getUserInfo takes no user argument, so the nickname checked below depends on the user
        // set here.
        BaseApp.currentUser = login.result.data;
        InfoCallback info = new InfoCallback();
        AppApi.getUserInfo(context, info);
        await(info.outcome);
        assertEquals("0000", info.result.code);
        assertEquals("小美", info.result.data.nickname);
    }

    @Test
    public void wrongPasswordReachesOnSuccessWithTheError() {
        LoginCallback login = new LoginCallback();
        // A refused login still arrives through onSuccess. The failure stays null, the code
        // differs from "0000", and the error text is filled in.
        AppApi.login(context, "13800000001", "wrong-password", login);
        await(login.outcome);
        assertNull(login.outcome.failure);
        assertNotEquals("0000", login.result.code);
        assertFalse(TextUtils.isEmpty(login.result.error));
    }

    @Test
    public void stoppedServerReachesTheErrorFormTheCallbackOverrides() {
        // The address is read before stopping the server so the URL check can still compare
        // against it.
        String base = server.apiBase();
        server.stop();
        server = null;
        // This callback overrides onError and onResponse instead of onFailure and onSuccess. The
        // test expects the connection failure in onError together with the request that failed,
        // and nothing in onResponse.
        RequestErrorCallback callback = new RequestErrorCallback();
        AppApi.login(context, "13800000001", "123456", callback);
        await(callback.outcome);
        assertNotNull(callback.outcome.failure);
        assertTrue(callback.outcome.onMainThread);
        assertTrue(callback.request.url().toString().startsWith(base));
        assertNull(callback.result);
    }

    /** Runs the main looper until the callback has been called (the request runs on another thread). */
    private static void await(Outcome outcome) {
        // The deadline is 10 s. Each round idles the main looper, which runs whatever the request
        // thread has posted there, and sleeps 10 ms only if the callback still has not come. For
        // example, a callback posted after 250 ms is seen after about 25 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!outcome.done) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupt is turned into a test failure rather than letting the loop
                    // carry on.
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue("no callback within 10 s", outcome.done);
    }

    /** What a callback was handed, and on which thread. */
    static class Outcome {
        Exception failure;
        boolean done;
        boolean onMainThread;

        /**
         * A null failure means the success path ran. done is set last, after the failure and the
         * thread have been recorded.
         */
        void record(Exception failure) {
            this.failure = failure;
            // True only when the callback runs on the main looper; on a worker thread myLooper
            // differs from the main looper, so the value is false.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    /**
     * Both methods record into the Outcome, so await ends whether the login succeeds or fails.
     */
    static class LoginCallback extends HttpHandler.ResponseCallback<BaseBean<UserBean>> {
        final Outcome outcome = new Outcome();
        BaseBean<UserBean> result;

        @Override
        public void onFailure(Call call, Exception e) {
            outcome.record(e);
        }

        @Override
        public void onSuccess(BaseBean<UserBean> response) {
            result = response;
            outcome.record(null);
        }
    }

    static class InfoCallback extends HttpHandler.ResponseCallback<BaseBean<UserInforBean>> {
        final Outcome outcome = new Outcome();
        BaseBean<UserInforBean> result;

        @Override
        public void onFailure(Call call, Exception e) {
            outcome.record(e);
        }

        @Override
        public void onSuccess(BaseBean<UserInforBean> response) {
            result = response;
            outcome.record(null);
        }
    }

    /** The form FocusRequestCallback and OrderRequestCallback use. */
    static class RequestErrorCallback extends HttpHandler.ResponseCallback<BaseBean<String>> {
        final Outcome outcome = new Outcome();
        BaseBean<String> result;
        /**
         * Kept so the test can check which URL the failed request was sent to.
         */
        Request request;

        @Override
        public void onError(Request request, Exception e) {
            this.request = request;
            outcome.record(e);
        }

        @Override
        public void onResponse(BaseBean<String> response) {
            result = response;
            outcome.record(null);
        }
    }
}
