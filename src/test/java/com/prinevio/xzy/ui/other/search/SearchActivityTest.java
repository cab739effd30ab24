/*
 * Drives the search screen under Robolectric, always entering it the way a user does: through the
 * home tab's search bar, whose started intent is rebuilt into a SearchActivity. Typing goes
 * through the edit field, followed by an idle of the main looper, so the screen reacts before any
 * assertion. Result tabs are reached by clicking their tab views and checked by waiting for row or
 * empty-state text, and the list tabs are then looked up by tag among the result fragment's
 * children. History outlives a screen, so the first test depends on its order: a word is searched,
 * a new screen sees it, then it is cleared. Failures are produced by switching the server off and
 * on around the request that must fail or retry.
 */
package com.prinevio.xzy.ui.other.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.index.IndexFragment;
import com.prinevio.xzy.ui.other.OtherTestSupport;
import com.prinevio.xzy.view.FlowLayout;
import com.prinevio.xzy.view.dialog.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Search: history, hot words, the four result tabs, follow from a post row; and the rules it
 * rests on: empty results, paging, a failed page and its retry, login before a follow.
 */
public class SearchActivityTest extends OtherTestSupport {

    /** Opens the search screen from the home tab's search bar, with the intent the tab builds. */
    private ActivityController<SearchActivity> openSearch() {
        // Sets the guide flag in the "home" preferences before launch, so the home screen starts
        // with it already stored.
        app.getSharedPreferences("home", 0).edit().putBoolean("guide_shown", true).commit();
        HomeActivity home = startTouched();
        home.getSupportFragmentManager().findFragmentByTag(IndexFragment.class.getSimpleName())
                .getView().findViewById(R.id.ll_search).performClick();
        // Under Robolectric the click only records the intent; the screen is then built from that
        // exact intent, so any extras the tab adds reach SearchActivity.
        Intent intent = nextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // laid out; callers keep the controller when they must destroy the screen later.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup();
    }

    private static void type(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.edit_search)).setText(text);
        // Idling runs whatever the text change posted to the main thread before the caller looks
        // at the history panel or the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListResultFragment list(SearchActivity search, String tag) {
        // Each result tab is a child fragment of resultFragment under its own tag, such as "SHOP"
        // or "DIARY"; an unknown tag yields null, which the cast passes through.
        Fragment fragment = search.resultFragment.getChildFragmentManager().findFragmentByTag(tag);
        return (ListResultFragment) fragment;
    }

    /** The follow button of the shown row of the post list at this adapter position (null while relaid out). */
    private static TextView followButton(ListView listView, int position) {
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one: with first visible 2, position 5 is child 3. A row off screen gives
        // null.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return row == null ? null : (TextView) row.findViewById(R.id.fouce);
    }

    private static boolean shows(ListView listView, int position, String text) {
        TextView button = followButton(listView, position);
        // Null-tolerant so it can serve as a wait condition while the list is being rebuilt.
        return button != null && text.equals(button.getText().toString());
    }

    private static void loadMore(ListView listView) {
        // The footer is taken as the adapter's last item; a fresh view is inflated for it without
        // a convert view and its content area is clicked.
        listView.getAdapter().getView(listView.getCount() - 1, null, listView)
                .findViewById(R.id.ptr_footer_content).performClick();
    }

    @Test
    public void historyHotWordsAndResultsOfEachTab() {
        // The controller is kept so this screen can be destroyed before the second one opens.
        ActivityController<SearchActivity> first = openSearch();
        SearchActivity search = first.get();
        // no history yet; hot words come from the server
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.grid_recommend);
        // Hot words arrive from the server asynchronously, so the grid is polled until its adapter
        // holds items.
        waitUntil("hot words", () -> hot.getAdapter().getCount() > 0);
        assertEquals("双眼皮", hot.getAdapter().getItem(0));

        // a hot word becomes the keyword: shops first
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        // The clicked word is copied into the field and searched; the shop tab is the default, so
        // its rows are awaited first.
        assertEquals("双眼皮", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        waitForText(search, "全切双眼皮 自然宽双");
        assertNotNull(findText(search, "埋线双眼皮 快速恢复"));

        // Each tab click runs its own query for the same keyword.
        search.findViewById(R.id.tv_diary).performClick();
        waitForText(search, "埋线第二天，比想象中恢复快。");

        search.findViewById(R.id.tv_hospital).performClick();
        // The hospital tab has no match for this word and shows its empty text instead of rows.
        waitForText(search, "搜索不到医院相关信息");

        search.findViewById(R.id.tv_more).performClick();
        waitForText(search, "埋线双眼皮");
        assertNotNull(findText(search, "王明"));
        // No user matches this word, so the user section stays hidden while the other sections
        // show.
        assertEquals(View.GONE, search.findViewById(R.id.ll_user).getVisibility());
        // a divider shows above a section only when the section above it shows
        assertEquals(View.VISIBLE, search.findViewById(R.id.divider_doctor_top).getVisibility());

        // emptied: back to the history, which kept the word searched
        type(search, "");
        // An empty field swaps the results back for the history panel.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history).getVisibility());
        // One chip: the word that came from the hot-word click.
        assertEquals(1, ((FlowLayout) search.findViewById(R.id.grid_history)).getChildCount());
        // Destroying the first screen means the next one must read the history from storage, not
        // from this screen's memory.
        first.destroy();

        // kept for the next search screen, whose more tab shows users
        ActivityController<SearchActivity> second = openSearch();
        search = second.get();
        // The chip saved by the first screen is shown on the new one.
        assertNotNull(findText(search, "双眼皮"));
        type(search, "安安");
        search.findViewById(R.id.tv_more).performClick();
        waitForText(search, "用户");
        assertNotNull(findText(search, "安安"));
        assertEquals(View.GONE, search.findViewById(R.id.ll_baike).getVisibility());
        // Here the section above the users is hidden, so the divider above the users hides too,
        // the converse of the rule checked earlier.
        assertEquals(View.GONE, search.findViewById(R.id.divider_user_top).getVisibility());
        type(search, "");
        // Two chips now: the earlier word and this one.
        assertEquals(2, ((FlowLayout) search.findViewById(R.id.grid_history)).getChildCount());

        // cleared, also for the next screen
        search.findViewById(R.id.tv_empty).performClick();
        // Clearing hides the whole history panel, not just its chips.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        second.destroy();
        // A third screen shows the clear was stored as well.
        assertEquals(View.GONE, openSearch().get().findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void followFromPostRowNeedsLoginThenFollowsAndUnfollows() {
        // The user starts logged out, which the follow step below relies on.
        SearchActivity search = openSearch().get();
        type(search, "双眼皮");
        search.findViewById(R.id.tv_diary).performClick();
        waitForText(search, "埋线第二天，比想象中恢复快。");
        ListView listView = list(search, "DIARY").listView;
        int own = -1;
        int other = -1;
        // Only rows on screen are scanned; the author names pick the row of the user about to log
        // in and another author's row, stored as adapter positions so they stay valid after
        // relayout. Both stay -1 unless their rows are visible.
        for (int i = 0; i < listView.getChildCount(); i++) {
            String text = ((TextView) listView.getChildAt(i).findViewById(R.id.user_name)).getText().toString();
            if (text.equals("安安")) {
                own = i + listView.getFirstVisiblePosition();
            } else if (text.equals("小美")) {
                other = i + listView.getFirstVisiblePosition();
            }
        }
        // While logged out, even the row of the user about to log in offers a follow.
        assertEquals("+关注", followButton(listView, own).getText().toString());

        // logged out: the follow button asks for a login; the rows follow the logged-in user
        followButton(listView, own).performClick();
        // The follow tap led to the login screen; this seed user's name matches the own row.
        loginThroughScreen(search, "13800000003");
        final int self = own;
        // The button is fetched anew on every poll because the row views may be replaced while the
        // list redraws for the logged-in user.
        waitWhileClockRuns("own row redrawn", () -> followButton(listView, self) != null
                && followButton(listView, self).getVisibility() == View.GONE);

        // Following another author needs no confirmation; the row's label flips to the followed
        // text.
        followButton(listView, other).performClick();
        final int row = other;
        waitWhileClockRuns("followed", () -> shows(listView, row, "已关注"));

        // unfollow asks first
        followButton(listView, other).performClick();
        // On an already followed row the tap opens a confirm dialog rather than unfollowing at
        // once.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // This button goes ahead with the unfollow, as the wait below shows by the label returning
        // to the follow text.
        dialog.findViewById(R.id.comfirm_cancel).performClick();
        waitWhileClockRuns("unfollowed", () -> shows(listView, row, "+关注"));
    }

    @Test
    public void emptyResultsShowTheirTexts() {
        SearchActivity search = openSearch().get();
        // A keyword with no match on any tab: each tab shows its own empty text, and the more
        // tab's differs from the three list tabs.
        type(search, "无此内容");
        waitForText(search, "搜索不到购美相关信息");
        search.findViewById(R.id.tv_diary).performClick();
        waitForText(search, "搜索不到美人新记相关信息");
        search.findViewById(R.id.tv_hospital).performClick();
        waitForText(search, "搜索不到医院相关信息");
        search.findViewById(R.id.tv_more).performClick();
        waitForText(search, "还没有更多相关信息");
    }

    @Test
    public void pagesLoadMoreAndAFailedPageRetries() {
        SearchActivity search = openSearch().get();
        // The server is off before typing, so the shop tab's first page fails and shows the retry
        // widget.
        serverDown();
        type(search, "医院");
        waitForText(search, "加载失败，点击重试");
        serverUp();
        // The retry repeats the same keyword's request once the server is back.
        search.findViewById(R.id.widget_fail_btn).performClick();
        waitForText(search, "全切双眼皮 自然宽双");
        assertNull(findText(search, "加载失败，点击重试"));

        // seven shops: five on the first page, the rest on the next
        ListResultFragment shops = list(search, "SHOP");
        // The page size is five, so seven matching shops split as five, then two.
        assertEquals(5, shops.adapter.getCount());
        serverDown();
        loadMore(shops.listView);
        // A failed load-more only shows a toast; the adapter keeps its five rows.
        waitUntil("load more fails", () -> "网络不给力，请稍后再试".equals(latestToast()));
        assertEquals(5, shops.adapter.getCount());
        serverUp();
        loadMore(shops.listView);
        waitUntil("second page", () -> shops.adapter.getCount() == 7);
        // page counts the pages loaded, so it reads 2 once the second page has arrived.
        assertEquals(2, shops.page);

        // the more tab fails alike and its retry loads it
        serverDown();
        // The more tab makes its own request, which fails with the same retry text; here that text
        // view itself is clicked to retry.
        search.findViewById(R.id.tv_more).performClick();
        waitForText(search, "加载失败，点击重试");
        serverUp();
        findText(search, "加载失败，点击重试").performClick();
        waitForText(search, "还没有更多相关信息");
        assertNull(findText(search, "加载失败，点击重试"));
    }
}
