/*
 * Drives the launcher activity under Robolectric through two starts. One test commits the guide
 * flag in the "home" preferences first, so the launcher opens on its tab bar. It then checks that
 * each of the four tabs swaps in its own fragment with text loaded from the test server. The other
 * test starts without the flag and walks the four-page guide pager to the button on its last page,
 * which hides the pager and shows the home page. A second start in that same test finds the pager
 * gone. The shown helper decides which tab is active.
 */
package com.prinevio.xzy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.model.manager.data.DataManager;
import com.prinevio.xzy.ui.group.GroupFragment;
import com.prinevio.xzy.ui.index.IndexFragment;
import com.prinevio.xzy.ui.person.PersonFragment;
import com.prinevio.xzy.ui.shop.ShopFragment;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

/**
 * Start from the launcher with its four tabs, and the first-run guide.
 */
public class StartTest extends AppTestSupport {

    /**
     * Looks the fragment up by its class's simple name, which is the tag the checks rely on, and
     * returns it only while it is visible. A fragment that is still attached but hidden behind
     * another tab counts as not shown and yields null.
     */
    private static Fragment shown(HomeActivity home, Class<? extends Fragment> type) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    @Test
    public void launcherShowsTabBarAndEachTabOpensItsPage() {
        // commit() writes the flag synchronously before startTouched runs, so the launcher skips
        // the guide pager; without it this test would open on the guide as the second test does.
        app.getSharedPreferences("home", 0).edit().putBoolean("guide_shown", true).commit();
        // Startup preconditions, checked before any screen opens: push delivery is not stopped and
        // the data manager has already been started.
        assertFalse(JPushInterface.isPushStopped(app));
        assertTrue(DataManager.getInstance().isStarted());

        HomeActivity home = startTouched();
        assertEquals(View.VISIBLE, home.findViewById(R.id.rg_tab).getVisibility());
        // Each tab label must be on screen; the label itself is the assertion message, so a
        // failure names the missing tab.
        for (String tab : new String[]{"首页", "小组", "商城", "我的"}) {
            assertNotNull(tab, findText(home, tab));
        }
        // home: the club articles from the server
        assertNotNull(shown(home, IndexFragment.class));
        // Waiting for a server-supplied title proves the index page actually loaded its data, not
        // just that its fragment was attached.
        waitForText(home, "双眼皮术后护理全攻略");

        home.findViewById(R.id.rb_group).performClick();
        waitForText(home, "夏季防晒的五个误区");
        assertNotNull(shown(home, GroupFragment.class));
        // Null from shown means the previous tab's fragment is hidden, so each click is checked as
        // a swap, not an overlay.
        assertEquals(null, shown(home, IndexFragment.class));

        home.findViewById(R.id.rb_shop).performClick();
        waitForText(home, "全切双眼皮 自然宽双");
        assertNotNull(shown(home, ShopFragment.class));
        assertEquals(null, shown(home, GroupFragment.class));

        home.findViewById(R.id.rb_me).performClick();
        waitForText(home, "登录后可查看");
        assertNotNull(shown(home, PersonFragment.class));

        // Going back to the first tab must show the same title again while the person tab's
        // fragment is hidden.
        home.findViewById(R.id.rb_home).performClick();
        waitForText(home, "双眼皮术后护理全攻略");
        assertNotNull(shown(home, IndexFragment.class));
        assertEquals(null, shown(home, PersonFragment.class));
    }

    @Test
    public void guideShowsOnFirstStartOnlyAndItsLastButtonLeadsHome() {
        HomeActivity home = startTouched();
        ViewPager guide = (ViewPager) home.findViewById(R.id.guide_pager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The guide adapter holds exactly four pages, so the last one is index 3.
        assertEquals(4, guide.getAdapter().getCount());
        // the first page has no button to leave
        assertEquals(View.GONE, guide.getChildAt(0).findViewById(R.id.to_home).getVisibility());

        // Jumps straight to the last page without a smooth scroll; idling the main looper lets the
        // pager create and lay out that page before its views are searched.
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View toHome = null;
        // Pager children are not ordered by page position and may include neighbouring pages, so
        // every child's button is checked and the visible one is kept.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(R.id.to_home);
            if (button.getVisibility() == View.VISIBLE) {
                toHome = button;
            }
        }
        assertNotNull(toHome);
        toHome.performClick();
        // The pager is gone right after the click, with no waiting, while the home content below
        // still loads from the server.
        assertEquals(View.GONE, guide.getVisibility());
        waitForText(home, "双眼皮术后护理全攻略");

        // the next start goes straight home
        HomeActivity again = startTouched();
        // The guide flag set by the button click persists, so this fresh start opens straight on
        // the home page.
        assertEquals(View.GONE, again.findViewById(R.id.guide_pager).getVisibility());
    }
}
