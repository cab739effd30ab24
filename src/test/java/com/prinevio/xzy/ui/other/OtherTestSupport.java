package com.prinevio.xzy.ui.other;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.handler.HttpHandler;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/**
 * Helpers shared by the tests of ui/other (besides AppTestSupport's): waiting until no request is
 * on the way.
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
}
