package com.prinevio.xzy.ui.other;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.handler.HttpHandler;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

/**
 * Helpers shared by the tests of ui/other (besides AppTestSupport's): waiting until no request is
 * on the way, and waiting while the main thread's clock runs.
 */
public abstract class OtherTestSupport extends AppTestSupport {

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
}
