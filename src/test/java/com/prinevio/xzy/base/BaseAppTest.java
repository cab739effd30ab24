/*
 * Checks under Robolectric that the application object is a BaseApp and that its start-up left
 * push and DataManager running and the image cache directory known. It also checks that a city
 * reported to CityManager travels by local broadcast to a label bound through LocBroadcast, and on
 * into BaseApp.currentCity.
 */
package com.prinevio.xzy.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.prinevio.xzy.model.manager.data.DataManager;
import com.prinevio.xzy.model.manager.location.CityManager;
import com.prinevio.xzy.ui.broadcase.LocBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

/**
 * The application named in the manifest starts its services: cache, push, data (analytics) and
 * third-party platforms (share and location).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {

    @Test
    public void startUpSetsServicesGoing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class the manifest names, so this passes only if the
        // manifest names BaseApp.
        assertTrue(app instanceof BaseApp);

        // push and data services are running
        assertFalse(JPushInterface.isPushStopped(app));
        assertTrue(DataManager.getInstance().isStarted());

        // the cache knows its directory: clearing it (settings, clear cache) empties it
        File cached = new File(CacheManager.getImageDir(app), "cached.jpg");
        // An empty file is enough. CacheManager.clear() takes no context, so its deleting this
        // file shows the directory was already known from start-up.
        new FileOutputStream(cached).close();
        CacheManager.clear();
        assertFalse(cached.exists());
    }

    @Test
    public void locatedCityReachesCityLabels() {
        Application app = RuntimeEnvironment.getApplication();
        TextView cityLabel = new TextView(app);
        // The filter's action must match the action broadcast for a located city; with any other
        // string the label would stay empty.
        LocalBroadcastManager.getInstance(app).registerReceiver(new LocBroadcast(cityLabel),
                new IntentFilter("com.prinevio.xzy.ui.LocBroadcast.location"));

        CityManager.getInstance().onLocated("上海");
        // LocalBroadcastManager delivers on the main looper, so idling it runs the receiver before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("上海", cityLabel.getText().toString());
        assertEquals("上海", BaseApp.currentCity.name);
        assertEquals("上海", CityManager.getInstance().getCity());
    }
}
