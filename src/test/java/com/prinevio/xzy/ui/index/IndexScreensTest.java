/*
 * Drives the home tab's entry screens under Robolectric, starting each one from a tap on the
 * launcher's header and checking the rows its list adapters produce once the test server answers.
 * Small helpers strip header wrappers from adapters, read row texts by view id, tap items past the
 * header rows and open filter popups. Each test chains them: tap an entry, build the started
 * intent as an activity, wait for a row count, assert texts, then tap a row and check the next
 * intent's target and extras. The failure tests point the API base at a bad path through a system
 * property before the screen opens, then restore it before tapping retry.
 */
package com.prinevio.xzy.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.multimenu.ExpandTabView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home tab's screens: club articles, selected medical articles, a medical article, beauty
 * knowledge and limited-time discounts; then their failure paths.
 */
public class IndexScreensTest extends AppTestSupport {

    /** Starts the launcher, taps an entry of the home header and returns the intent it sends. */
    private Intent tapOnHome(int entryId) {
        // The entry is looked up on the launcher's own view tree, so entryId must be a view inside
        // its layout; an unknown id makes findViewById return null and the click throw.
        HomeActivity home = startTouched();
        home.findViewById(entryId).performClick();
        return nextStartedActivity();
    }

    /**
     * A ListView wraps its adapter in a HeaderViewListAdapter once headers or footers are added,
     * so counts and positions would include them; unwrapping leaves only the data rows, so three
     * articles count as 3, not 3 plus a header and a footer.
     */
    private static ListAdapter rows(AbsListView list) {
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Inflates row i afresh through the adapter, with no recycled view, and reads the TextView
     * with the given id; i counts data rows only, and an id missing from the row throws a
     * NullPointerException.
     */
    private static String rowText(AbsListView list, int i, int id) {
        return ((TextView) rows(list).getView(i, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Calls rows(list) again on each pass, so the count is the adapter's at the time of the call;
     * an empty adapter yields an empty list, in row order otherwise.
     */
    private static List<String> rowTexts(AbsListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            out.add(rowText(list, i, id));
        }
        return out;
    }

    /** Taps the row of item i (below the list's headers). */
    private static void tapItem(ListView list, int i) {
        // performItemClick positions include header rows, so item 0 of a list with one header is
        // position 1.
        tapRow(list, i + list.getHeaderViewsCount());
    }

    /**
     * The footer is looked up among the list's own views, so it must be attached to this list; the
     * tests read a hidden footer as no further page to load.
     */
    private static boolean footerShown(ListView list) {
        return list.findViewById(R.id.ptr_footer_content).getVisibility() == View.VISIBLE;
    }

    /**
     * Works for any screen whose layout includes the shared tv_header_title view.
     */
    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString();
    }

    /** Taps a filter tab and returns the menu it opens. */
    private static View openTab(ExpandTabView tabs, int tab) {
        tabs.getChildAt(tab).performClick();
        // Robolectric's application shadow keeps only the latest PopupWindow, so this must run
        // right after the tap that opened the menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks a row of the menu's left list, then (if given) a row of its right list. */
    private static void choose(View menu, int... rows) {
        ((ListView) menu.findViewById(R.id.lv_menu_group)).performItemClick(null, rows[0], 0);
        // rows[0] is required, so an empty call throws ArrayIndexOutOfBoundsException; a second
        // value also picks a row of the child list.
        if (rows.length > 1) {
            ((ListView) menu.findViewById(R.id.lv_menu_child)).performItemClick(null, rows[1], 0);
        }
    }

    @Test
    public void clubArticlesListAndOpenPost() {
        BeautyClubActivity club = open(BeautyClubActivity.class, tapOnHome(R.id.ll_beauty_club));
        ListView list = (ListView) club.findViewById(R.id.listview);
        // The list fills asynchronously from the test server, so the count is polled instead of
        // read once.
        waitUntil("club articles", () -> rows(list).getCount() == 3);
        assertEquals(Arrays.asList("双眼皮术后护理全攻略", "夏季防晒的五个误区", "瘦脸针能维持多久？"), rowTexts(list, R.id.title));
        // three articles are fewer than a page: no loading of more
        assertTrue(!footerShown(list));
        tapItem(list, 1);
        Intent post = nextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        // Item 1 is the second article, whose post id travels as the string "2".
        assertEquals("2", post.getStringExtra("id"));
    }

    @Test
    public void selectedArticleShowsCoverHtmlAndGoods() {
        BeautySelectionActivity selection = open(BeautySelectionActivity.class, tapOnHome(R.id.ll_beauty_select));
        ListView list = (ListView) selection.findViewById(R.id.listview);
        waitUntil("medical articles", () -> rows(list).getCount() == 3);
        assertEquals("医生说：隆鼻材料怎么选", rowText(list, 0, R.id.title));
        assertTrue(!footerShown(list));
        // The first article's tap starts the detail screen, which is then built from that very
        // intent.
        tapItem(list, 0);

        MedicalDetailActivity article = open(MedicalDetailActivity.class, nextStartedActivity());
        assertEquals("医生说：隆鼻材料怎么选", title(article));
        ListView goods = (ListView) article.findViewById(R.id.listview);
        // The goods list loads separately from the article header, so it needs its own wait before
        // the cover and body are checked.
        waitUntil("goods of the article", () -> rows(goods).getCount() == 2);
        assertEquals(View.VISIBLE, article.findViewById(R.id.iv_img).getVisibility());
        WebView web = (WebView) article.findViewById(R.id.webview);
        // Robolectric's WebView keeps the last data passed to loadDataWithBaseURL, so the article
        // body is checked as a substring of that markup.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("硅胶、膨体与自体软骨各有特点。"));
        assertEquals(Arrays.asList("假体隆鼻 精致挺拔", "玻尿酸隆鼻 立体鼻型"), rowTexts(goods, R.id.title));
        tapItem(goods, 1);
        Intent detail = nextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // shopId carries the goods id as a string; the second goods row maps to "4".
        assertEquals("4", detail.getStringExtra("shopId"));
    }

    @Test
    public void knowledgeProjectsChildrenAndWebPage() {
        BeautyKnowledgeActivity knowledge = open(BeautyKnowledgeActivity.class, tapOnHome(R.id.ll_knowledge));
        AbsListView grid = (AbsListView) knowledge.findViewById(R.id.gridview);
        waitUntil("projects", () -> rows(grid).getCount() == 4);
        assertEquals(Arrays.asList("眼部", "鼻部", "皮肤", "注射"), rowTexts(grid, R.id.name));
        // The project-count text is checked on the first group only.
        assertEquals("2个项目", rowText(grid, 0, R.id.projects));
        grid.performItemClick(null, 0, 0);

        BeautyProjectActivity project = open(BeautyProjectActivity.class, nextStartedActivity());
        assertEquals("眼部", title(project));
        ListView list = (ListView) project.findViewById(R.id.listview);
        waitUntil("children", () -> rows(list).getCount() == 2);
        assertEquals(Arrays.asList("双眼皮", "眼袋"), rowTexts(list, R.id.name));
        // Each child row holds its own nested grid of sub-items, read here from a freshly inflated
        // row 0.
        ViewGroup children = (ViewGroup) rows(list).getView(0, null, list).findViewById(R.id.gridview);
        assertEquals("埋线双眼皮", ((TextView) children.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // The click goes to the nested grid's child view directly, so its own click handler starts
        // the page.
        children.getChildAt(1).performClick();
        Intent page = nextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("埋线双眼皮", page.getStringExtra("title"));
        // The page URL is built from the current API base, so its prefix and its wiki path are
        // checked separately rather than as one string.
        assertTrue(page.getStringExtra("url").startsWith(server.apiBase()));
        assertTrue(page.getStringExtra("url").endsWith("page/wiki/112"));
    }

    @Test
    public void discountsFilteredByAreaAndProject() {
        DiscountLimitActivity discounts = open(DiscountLimitActivity.class, tapOnHome(R.id.ll_discount));
        ListView list = (ListView) discounts.findViewById(R.id.listview);
        ExpandTabView tabs = (ExpandTabView) discounts.findViewById(R.id.expandTabView);
        waitUntil("discounted goods", () -> rows(list).getCount() == 3);
        // the filters come from the server: provinces with goods, the project tree
        View areas = openTab(tabs, 0);
        // The province menu fills only after the server answers, so its row count is polled.
        waitUntil("provinces", () -> ((ListView) areas.findViewById(R.id.lv_menu_group)).getCount() == 4);
        choose(areas, 3, 0);                   // 广东 -> 广州
        // Picking a city reloads the list; polling the titles waits for the filtered page instead
        // of accepting the old rows.
        waitUntil("goods in 广州", () -> rowTexts(list, R.id.title).equals(Arrays.asList("假体隆鼻 精致挺拔")));
        assertEquals("广州", ((TextView) tabs.getChildAt(0)).getText().toString());
        // A complete choice closes the popup and writes the picked name onto tab 0.
        assertTrue(!tabs.isExpanded());

        View projects = openTab(tabs, 1);
        waitUntil("projects", () -> ((ListView) projects.findViewById(R.id.lv_menu_group)).getCount() == 5);
        choose(projects, 1, 0);                // 眼部 -> 全部眼部
        // No eye goods exist in the chosen city, so the empty-state text appears instead of rows.
        waitForText(discounts, "还没有限时特价相关信息");
        assertEquals("眼部", ((TextView) tabs.getChildAt(1)).getText().toString());

        // A single-argument choose picks only the group row, which clears the area filter while
        // the project filter stays.
        choose(openTab(tabs, 0), 0);           // 全部 areas
        // Both conditions are awaited: the empty text must disappear and the one eye goods must be
        // listed, so a stale empty state cannot pass.
        waitUntil("eye goods anywhere", () -> findText(discounts, "还没有限时特价相关信息") == null
                && rowTexts(list, R.id.title).equals(Arrays.asList("全切双眼皮 自然宽双")));
        tapItem(list, 0);
        Intent detail = nextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("shopId"));
    }

    // ---- failure paths ----

    @Test
    public void failedFirstPageShowsRetryThatLoads() {
        // The entry tap happens while the API base is still valid, so only the club screen's own
        // load meets the bad path.
        Intent intent = tapOnHome(R.id.ll_beauty_club);
        // Appending a path segment makes each request miss on the test server; the property is set
        // before open so the first page load uses it.
        System.setProperty("xzy.api.base", server.apiBase() + "gone/");
        BeautyClubActivity club = open(BeautyClubActivity.class, intent);
        waitForText(club, "加载失败，点击重试");
        ListView list = (ListView) club.findViewById(R.id.listview);
        assertEquals(0, rows(list).getCount());
        // Restoring the base before tapping retry lets the retried request succeed, after which
        // the retry text must be gone.
        System.setProperty("xzy.api.base", server.apiBase());
        findText(club, "加载失败，点击重试").performClick();
        waitUntil("club articles", () -> rows(list).getCount() == 3);
        assertNull(findText(club, "加载失败，点击重试"));
    }

    @Test
    public void failedKnowledgeShowsRetryThatLoads() {
        Intent intent = tapOnHome(R.id.ll_knowledge);
        // Same order as the club case: take the intent, break the base, open, restore, then retry
        // on the grid screen.
        System.setProperty("xzy.api.base", server.apiBase() + "gone/");
        BeautyKnowledgeActivity knowledge = open(BeautyKnowledgeActivity.class, intent);
        waitForText(knowledge, "加载失败，点击重试");
        System.setProperty("xzy.api.base", server.apiBase());
        findText(knowledge, "加载失败，点击重试").performClick();
        AbsListView grid = (AbsListView) knowledge.findViewById(R.id.gridview);
        waitUntil("projects", () -> rows(grid).getCount() == 4);
    }
}
