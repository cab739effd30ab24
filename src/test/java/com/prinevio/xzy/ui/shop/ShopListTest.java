/*
 * Robolectric tests of the shop tab, reached from the home screen. openShopTab must run first: it
 * switches to the shop tab, finds the goods list and the filter tabs in the fragment tagged
 * ShopFragment, and waits for the first page of 5 rows. titles reads the goods rows through the
 * list's wrapped adapter, and the footer helpers read the load-more row. openTab and choose work
 * the popup menus that drop from the filter tabs.
 */
package com.prinevio.xzy.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.view.multimenu.ExpandTabView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shop tab from the launcher: filters, paging, the empty result that resets the
 * filters, a row opening the goods; then a failed later page.
 */
public class ShopListTest extends AppTestSupport {

    /**
     * These fields are set only by openShopTab, and the helpers below rely on them.
     */
    private HomeActivity home;
    private ListView list;
    private ExpandTabView tabs;

    private void openShopTab() {
        home = startTouched();
        home.findViewById(R.id.rb_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View shop = home.getSupportFragmentManager().findFragmentByTag("ShopFragment").getView();
        list = (ListView) shop.findViewById(R.id.listview);
        tabs = (ExpandTabView) shop.findViewById(R.id.expandTabView);
        waitUntil("first page", () -> titles().size() == 5);
    }

    private ListAdapter rows() {
        // The list's adapter is a HeaderViewListAdapter that also holds the load-more footer; the
        // wrapped adapter yields only goods rows.
        return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows().getCount(); i++) {
            // Each row view is built afresh with no view to reuse, just to read its title.
            out.add(((TextView) rows().getView(i, null, list).findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    private View footer() {
        return list.findViewById(R.id.ptr_footer_content);
    }

    private String footerText() {
        return ((TextView) list.findViewById(R.id.ptr_footer_text)).getText().toString();
    }

    private View openTab(int tab) {
        tabs.getChildAt(tab).performClick();
        // Tapping a filter tab shows a popup window, and its content view holds that tab's menu
        // lists.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static ListView menuList(View menu, int id) {
        return (ListView) menu.findViewById(id);
    }

    private static void choose(View menu, int group, int child) {
        // The group must be picked first, because the child list shows that group's entries.
        menuList(menu, R.id.lv_menu_group).performItemClick(null, group, 0);
        menuList(menu, R.id.lv_menu_child).performItemClick(null, child, 0);
    }

    @Test
    public void shopListFiltersPagesResetsAndOpensGoods() {
        openShopTab();
        assertEquals(View.VISIBLE, footer().getVisibility());
        footer().performClick();
        waitUntil("page 2", () -> titles().size() == 7);
        // The second page brings the count to 7, and the footer is then hidden because no more
        // pages remain.
        assertEquals(View.GONE, footer().getVisibility());

        View projects = openTab(1);
        // The project menu fills in later, so it is waited on until it shows 5 groups.
        waitUntil("projects", () -> menuList(projects, R.id.lv_menu_group).getCount() == 5);
        choose(projects, 1, 1);                                    // 眼部 -> 双眼皮
        waitUntil("eyelid goods", () -> titles().equals(Arrays.asList("全切双眼皮 自然宽双", "埋线双眼皮 快速恢复")));
        assertEquals("双眼皮", ((TextView) tabs.getChildAt(1)).getText().toString());

        View orders = openTab(2);
        ((ListView) ((ViewGroup) orders.findViewById(R.id.fl_menu_container)).getChildAt(0))
                .performItemClick(null, 2, 0);                     // 价格最低
        waitUntil("cheapest first", () -> titles().equals(Arrays.asList("埋线双眼皮 快速恢复", "全切双眼皮 自然宽双")));
        assertEquals("价格最低", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Choosing a sort also collapses the tab view.
        assertFalse(tabs.isExpanded());

        View areas = openTab(0);
        waitUntil("provinces", () -> menuList(areas, R.id.lv_menu_group).getCount() == 4);
        choose(areas, 3, 0);                                       // 广东 -> 广州: no eyelid goods there
        waitForText(home, "还没有相关商品");
        // Tapping the empty-result text clears all three filters, so the unfiltered first page of
        // 5 comes back.
        findText(home, "还没有相关商品").performClick();            // resets the filters
        waitUntil("all goods again", () -> titles().size() == 5 && findText(home, "还没有相关商品") == null);

        // Taps list position 1, whose goods have shopId 5 and whose title is the second entry in
        // titles.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = nextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("shopId"));
        assertEquals("光子嫩肤 提亮肤色", titles().get(1));
    }

    @Test
    public void failedLaterPageEndsLoadingAndIsAskedAgain() {
        openShopTab();
        // Points the API base at a path under gone/, so the next page request fails.
        System.setProperty("xzy.api.base", server.apiBase() + "gone/");
        footer().performClick();
        // The loading text appears as soon as the footer is tapped, before the request ends.
        assertEquals("正在加载…", footerText());
        // After the failure the footer goes back to its load-more text and no rows are added.
        waitUntil("load-more ended", () -> "加载更多".equals(footerText()));
        assertEquals(5, titles().size());
        // With the base restored, the same footer tap loads page 2.
        System.setProperty("xzy.api.base", server.apiBase());
        footer().performClick();
        waitUntil("page 2", () -> titles().size() == 7);
        assertTrue(titles().contains("激光祛斑 淡化色斑"));
    }
}
