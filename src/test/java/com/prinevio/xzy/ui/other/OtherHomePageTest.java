/*
 * Reaches another user's home page from a user search result and from a post's avatar, then checks
 * its header stats, the books and posts tabs, pull handling and following. A helper presets the
 * guide flag, opens search from the home tab and types a keyword. The follow step goes through a
 * login screen first, and the fans count is confirmed through pull to refresh while the clock
 * runs.
 */
package com.prinevio.xzy.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.index.IndexFragment;
import com.prinevio.xzy.ui.other.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Another user's home page: reached from a searched user's name and a post's avatar; stats,
 * books and posts tabs, pull to refresh, follow with login first.
 */
public class OtherHomePageTest extends OtherTestSupport {

    private SearchActivity search(String keyword) {
        // commit writes the flag synchronously, so it is stored before the launcher starts and
        // reads it.
        app.getSharedPreferences("home", 0).edit().putBoolean("guide_shown", true).commit();
        HomeActivity home = startTouched();
        home.getSupportFragmentManager().findFragmentByTag(IndexFragment.class.getSimpleName())
                .getView().findViewById(R.id.ll_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText(keyword);
        // Idling runs whatever the text change posted, so the search has begun before the caller
        // taps a tab.
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /**
     * The low height leaves the book list taller than its room, so setSelection(1) can really
     * scroll it.
     */
    @Test
    @Config(qualifiers = "w360dp-h280dp")
    public void userPageShowsStatsBooksPostsAndFollows() {
        SearchActivity search = search("丽丽");
        search.findViewById(R.id.tv_more).performClick();
        waitForText(search, "用户");
        ListView users = (ListView) search.findViewById(R.id.list_user);
        users.performItemClick(users.getAdapter().getView(0, null, users), 0, 0);
        Intent intent = nextStartedActivity();
        assertEquals(OtherHomePageActivity.class.getName(), intent.getComponent().getClassName());
        // The first matching user is uid "2", passed as a string extra.
        assertEquals("2", intent.getStringExtra("uid"));

        OtherHomePageActivity page = Robolectric.buildActivity(OtherHomePageActivity.class, intent).setup().get();
        assertEquals("丽丽", ((TextView) page.findViewById(R.id.tv_header_title)).getText().toString());
        // The stat labels join name and count with a no-break space (U+00A0), so the searched text
        // must use it too.
        waitForText(page, "美分\u00a080");
        assertNotNull(findText(page, "关注\u00a00"));
        assertNotNull(findText(page, "粉丝\u00a00"));
        assertEquals("+关注", ((TextView) page.findViewById(R.id.tv_focus_status)).getText().toString());

        // books tab first, then the posts tab
        waitForText(page, "假体隆鼻");
        assertNotNull(findText(page, "瘦脸针"));
        // with the book list scrolled down, a pull goes to the list, not to the header or a refresh
        ListView books = (ListView) page.bookFragment.getView().findViewById(R.id.listview);
        // Before any scrolling, the drag layout reports it cannot scroll up.
        assertFalse(page.dragLayout.canScrollVertically(-1));
        books.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(books.canScrollVertically(-1));
        // Once the book list can scroll up, the drag layout reports that it can too, so a pull
        // goes to the list.
        assertTrue(page.dragLayout.canScrollVertically(-1));
        page.findViewById(R.id.tv_post).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 of the content pager is the posts tab.
        assertEquals(1, page.contentPager.getCurrentItem());
        waitForText(page, "最近在坚持跑步，一个月瘦了三斤。");

        // following asks for a login first; after it the button follows and unfollows
        page.findViewById(R.id.tv_focus_status).performClick();
        // The tap only starts the login; afterwards the button still reads "+关注", so a second tap
        // is needed to follow.
        loginThroughScreen(page, "13800000003");
        TextView focus = (TextView) page.findViewById(R.id.tv_focus_status);
        assertEquals("+关注", focus.getText().toString());
        focus.performClick();
        waitUntil("followed", () -> "已关注".equals(focus.getText().toString()));

        // pull to refresh shows the new fans count
        pullDown(page.findViewById(R.id.ptr_layout));
        // Both the new count and the end of refreshing are awaited with the clock running, so the
        // refresh's timed steps can finish.
        waitWhileClockRuns("fans count", () -> findText(page, "粉丝\u00a01") != null && !page.refreshLayout.isRefreshing());

        focus.performClick();
        waitUntil("unfollowed", () -> "+关注".equals(focus.getText().toString()));
    }

    @Test
    public void postAvatarOpensItsAuthorsPage() {
        SearchActivity search = search("瘦身");
        search.findViewById(R.id.tv_diary).performClick();
        waitForText(search, "最近在坚持跑步，一个月瘦了三斤。");
        View row = findText(search, "最近在坚持跑步，一个月瘦了三斤。");
        // Climbs from the post text to the first ancestor holding the author's avatar.
        while (row.findViewById(R.id.user_image) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.user_image).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(OtherHomePageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("uid"));
        // Both uid and name travel in the intent.
        assertEquals("丽丽", intent.getStringExtra("name"));
    }
}
