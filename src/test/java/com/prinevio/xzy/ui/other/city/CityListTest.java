/*
 * Follows the chosen city across the home, group and shop tabs of the launcher. Each step taps a
 * tab's city button, builds the started CityListActivity from the recorded for-result request,
 * picks a city and hands the list's result back to the home activity through receiveResult. A
 * one-slot array carries the latest request from openCityList to pick. A final step pushes a
 * located city through CityManager and checks that all three labels change.
 */
package com.prinevio.xzy.ui.other.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.CityListAdapter;
import com.prinevio.xzy.model.manager.location.CityManager;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.GroupFragment;
import com.prinevio.xzy.ui.index.IndexFragment;
import com.prinevio.xzy.ui.shop.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing a city: the city list opened from the home, group and shop tabs, whose labels follow
 * the chosen city and the located one.
 */
public class CityListTest extends AppTestSupport {

    /**
     * Set at the start of the test; the helpers below use it and would throw on null before that.
     */
    private HomeActivity home;

    /**
     * Tab fragments are looked up by their simple class name as tag.
     */
    private Fragment tab(Class<? extends Fragment> type) {
        return home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private String label(Class<? extends Fragment> type) {
        return ((TextView) tab(type).getView().findViewById(R.id.tv_city)).getText().toString();
    }

    /** Taps the tab's city button and opens the city list it starts, waiting for the cities. */
    private CityListActivity openCityList(Class<? extends Fragment> type, ShadowActivity.IntentForResult[] request) {
        tab(type).getView().findViewById(R.id.ll_city).performClick();
        // The for-result record keeps the request intent, which receiveResult later needs to route
        // the result back to the right caller.
        request[0] = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), request[0].intent.getComponent().getClassName());
        CityListActivity list = Robolectric.buildActivity(CityListActivity.class, request[0].intent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // The list's own getCount includes header rows, so the wait is for more than one row.
        waitUntil("cities", () -> listView.getCount() > 1);
        return list;
    }

    /** Taps the named city and hands the list's result back to the tab that asked. */
    private void pick(CityListActivity list, String city, ShadowActivity.IntentForResult request) {
        ListView listView = (ListView) list.findViewById(R.id.listview);
        CityListAdapter adapter = list.adapter;
        // Matches by name among the adapter's items, then offsets by the header count before
        // clicking; with no match nothing is clicked and finishInto fails its isFinishing check.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (city.equals(adapter.getItem(i).name)) {
                int pos = i + listView.getHeaderViewsCount();
                listView.performItemClick(listView.getAdapter().getView(pos, null, listView), pos, pos);
            }
        }
        finishInto(list, request);
    }

    private void finishInto(CityListActivity list, ShadowActivity.IntentForResult request) {
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Delivers the list's result intent to the home activity as the answer to the recorded
        // request, then idles so the tabs apply it.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touchLetter(View sideBar, int index) {
        long t = SystemClock.uptimeMillis();
        // The bar's height is split into 27 equal bands and the touch lands mid-band, e.g. index 3
        // on a 270 px bar gives y = 3.5 * 270 / 27 = 35.
        float y = (index + 0.5f) * sideBar.getHeight() / 27f;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp")
    public void chosenCityFollowsOnEveryTab() {
        // Presets the guide flag with commit so the launcher opens straight to its tabs.
        app.getSharedPreferences("home", 0).edit().putBoolean("guide_shown", true).commit();
        home = startTouched();
        // The home tab starts on 北京.
        assertEquals("北京", label(IndexFragment.class));
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];

        // home tab: the header row shows the current city, the side bar jumps to a letter
        CityListActivity list = openCityList(IndexFragment.class, request);
        assertEquals("北京", ((TextView) list.findViewById(R.id.tv_location)).getText().toString());
        ListView listView = (ListView) list.findViewById(R.id.listview);
        assertEquals(0, listView.getFirstVisiblePosition());
        touchLetter(list.findViewById(R.id.side_bar), 3); // "C"
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("C", ((TextView) list.findViewById(R.id.tv_tip)).getText().toString());
        int chengdu = list.adapter.getPositionForInitial("C");
        assertEquals("成都", list.adapter.getItem(chengdu).name);
        // List positions include one row before the adapter's items, so the first visible position
        // is the adapter index plus one.
        assertEquals(chengdu + 1, listView.getFirstVisiblePosition());
        pick(list, "上海", request[0]);
        assertEquals("上海", label(IndexFragment.class));

        // group tab follows; a city chosen there follows on the shop tab
        home.findViewById(R.id.rb_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海", label(GroupFragment.class));
        list = openCityList(GroupFragment.class, request);
        assertEquals("上海", ((TextView) list.findViewById(R.id.tv_location)).getText().toString());
        pick(list, "广州", request[0]);
        assertEquals("广州", label(GroupFragment.class));

        home.findViewById(R.id.rb_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广州", label(ShopFragment.class));
        list = openCityList(ShopFragment.class, request);
        pick(list, "杭州", request[0]);
        assertEquals("杭州", label(ShopFragment.class));

        home.findViewById(R.id.rb_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("杭州", label(IndexFragment.class));

        // the location result reaches all three labels at once
        CityManager.getInstance().onLocated("深圳");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("深圳", label(IndexFragment.class));
        assertEquals("深圳", label(GroupFragment.class));
        assertEquals("深圳", label(ShopFragment.class));

        // the header row returns the located city, matched to the list's entry
        list = openCityList(IndexFragment.class, request);
        assertEquals("深圳", ((TextView) list.findViewById(R.id.tv_location)).getText().toString());
        // Tapping the header row returns the located city as the list's result.
        list.findViewById(R.id.ll_location).performClick();
        finishInto(list, request[0]);
        assertEquals("深圳", label(IndexFragment.class));
    }
}
