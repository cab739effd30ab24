/*
 * Covers the me tab of the home screen and its two lists, always from a launcher-built
 * HomeActivity opened with openMeTab. Logins go through the tab's own login path or through the
 * shared login helper before the tab opens, and server state is changed directly with AppApi calls
 * wrapped in call, so the tab has something new to show on refresh or return. Started screens are
 * checked by class through started or nextForResult and, where needed, built from their intents
 * with open. Lists are read through the fragments and adapters that mePage exposes, so rows are
 * checked by their data.
 */
package com.prinevio.xzy.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.person.collect.CollectActivity;
import com.prinevio.xzy.ui.person.message.MyMessageActivity;
import com.prinevio.xzy.ui.person.order.OrderListActivity;
import com.prinevio.xzy.ui.person.setting.SettingActivity;
import com.prinevio.xzy.ui.person.user.EditUserActivity;
import com.prinevio.xzy.ui.person.user.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The me tab, my diary books and my posts, from the launcher.
 */
public class PersonTabTest extends PersonTestSupport {

    @Test
    public void meTabFollowsLoginAndLogout() {
        HomeActivity home = openMeTab();
        waitForText(home, "登录后可查看");
        home.findViewById(R.id.tv_register).performClick();
        // Register is started for a result with isCanLogin true; the default of false makes a
        // missing extra fail.
        assertEquals(true, nextForResult(home, RegisterActivity.class).intent.getBooleanExtra("isCanLogin", false));

        loginThroughTab(home, "13800000001");
        // The stats join label and number with a no-break space, so the exact text must carry it.
        waitForText(home, "等级\u00a0LV2");
        assertNotNull(findText(home, "美分\u00a0120"));
        assertNotNull(findText(home, "关注\u00a00"));
        // the books tab shows the user's books, the posts tab the user's posts
        waitForText(home, "全切双眼皮");
        findText(home, "帖子").performClick();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.drag_vp_container)).getCurrentItem());
        waitForText(home, "防晒最重要");
        home.findViewById(R.id.tv_diary_book).performClick();
        assertEquals(0, ((ViewPager) home.findViewById(R.id.drag_vp_container)).getCurrentItem());

        home.findViewById(R.id.iv_edit).performClick();
        started(EditUserActivity.class);
        home.findViewById(R.id.ll_order).performClick();
        started(OrderListActivity.class);
        home.findViewById(R.id.ll_collect).performClick();
        started(CollectActivity.class);
        home.findViewById(R.id.ll_notify).performClick();
        started(MyMessageActivity.class);

        // pull to refresh shows what changed on the server
        call(cb -> AppApi.focusUser(app, "3", cb));
        pullDown(home.findViewById(R.id.ptr_layout));
        waitForText(home, "关注\u00a01");

        // log out in the settings: back on the me tab, it is logged out
        home.findViewById(R.id.iv_setting).performClick();
        Intent settingIntent = started(SettingActivity.class);
        // Pausing and stopping the home screen mirrors it going behind the settings; it is
        // restarted and resumed only after the settings close.
        homeController.pause().stop();
        SettingActivity setting = open(settingIntent);
        tap(setting, R.id.rl_login_out);
        // In this dialog the comfirm_cancel button confirms the logout, after which the settings
        // finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_cancel).performClick();
        waitUntil("settings close", setting::isFinishing);
        homeController.restart().resume();
        waitForText(home, "登录后可查看");

        // another user logs in: the page shows that user
        loginThroughTab(home, "13800000002");
        waitForText(home, "美分\u00a080");
        waitForText(home, "假体隆鼻");
        // The previous user's books are gone from the page.
        assertNull(findText(home, "全切双眼皮"));
    }

    @Test
    public void meTabShownAgainShowsTheServersNewStats() {
        HomeActivity home = openMeTab();
        loginThroughTab(home, "13800000001");
        waitForText(home, "关注\u00a00");
        tap(home, R.id.rb_home);
        call(cb -> AppApi.focusUser(app, "3", cb));
        tap(home, R.id.rb_me);
        // Going back to the me tab shows the new count; the wait also requires the refresh to have
        // ended, so the value is final.
        waitWhileClockRuns("new stats", () -> findText(home, "关注\u00a01") != null && !mePage(home).ptrLayout.isRefreshing());
    }

    private static int position(BookItemFragment books, String label) {
        // Looks a book up by label in the adapter, so the order the server returns does not
        // matter.
        for (int i = 0; i < books.adapter.getCount(); i++) {
            if (label.equals(books.adapter.getItem(i).label_name)) {
                return i;
            }
        }
        throw new AssertionError("no book " + label);
    }

    private static int statusIcon(BookItemFragment books, String label) {
        View row = row(books.listView, position(books, label));
        // getCreatedFromResId gives the drawable's resource id, so the lock state compares against
        // R.drawable values.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a book's status control and returns the menu it opens. */
    private static Dialog bookMenu(BookItemFragment books, String label) {
        row(books.listView, position(books, label)).findViewById(R.id.iv_set_status).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void myBooksHideAndDelete() {
        login("13800000001", "123456");
        HomeActivity home = openMeTab();
        BookItemFragment books = mePage(home).bookFragment;
        waitUntil("two books", () -> books.adapter.getCount() == 2);
        assertEquals(R.drawable.ic_unlock, statusIcon(books, "光子嫩肤"));

        // The toggle's text follows the state: a public book offers to hide, a hidden one offers
        // to make it public.
        TextView toggle = (TextView) bookMenu(books, "光子嫩肤").findViewById(R.id.tv_public);
        assertEquals("隐藏", toggle.getText().toString());
        toggle.performClick();
        waitUntil("row locked", () -> statusIcon(books, "光子嫩肤") == R.drawable.ic_lock);
        assertEquals("已设为隐藏", latestToast());
        assertEquals("公开", ((TextView) bookMenu(books, "光子嫩肤").findViewById(R.id.tv_public)).getText().toString());

        // delete asked for one book and cancelled, then for the other and confirmed
        bookMenu(books, "全切双眼皮").findViewById(R.id.tv_delete).performClick();
        // Cancel keeps the book; the other book's delete is then confirmed with comfirm_cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        bookMenu(books, "光子嫩肤").findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_cancel).performClick();
        // The list reloads with one row, the book that was kept.
        waitUntil("list reloaded", () -> books.adapter.getCount() == 1);
        assertEquals("全切双眼皮", books.adapter.getItem(0).label_name);
        assertEquals("删除成功", latestToast());

        // a row opens its book
        tapRow(books.listView, 0);
        // A row starts the book page with the book's diary_id as "bookId".
        assertEquals(books.adapter.getItem(0).diary_id, started(BookDetailActivity.class).getStringExtra("bookId"));
    }

    @Test
    public void myPostsPageAndOpen() {
        login("13800000001", "123456");
        // Two new posts make six in total with a page size of five: the first page holds five, the
        // second the one left.
        call(cb -> AppApi.submitTalk(app, "第五条帖子", "0", null, null, cb));
        call(cb -> AppApi.submitTalk(app, "第六条帖子", "0", null, null, cb));
        HomeActivity home = openMeTab();
        findText(home, "帖子").performClick();
        PostItemFragment posts = mePage(home).postFragment;
        waitUntil("first page", () -> posts.adapter.getCount() == 5);
        // The two newest are compared as a set, so either order of them passes.
        assertEquals(java.util.Set.of("第五条帖子", "第六条帖子"),
                java.util.Set.of(posts.adapter.getItem(0).content, posts.adapter.getItem(1).content));

        tapLoadMore(posts.listView);
        waitUntil("second page", () -> posts.adapter.getCount() == 6);
        // The sixth row, from the second page, is the oldest seed post.
        assertEquals("术后第一天，有点肿，冰敷中。", posts.adapter.getItem(5).content);

        tapRow(posts.listView, 5);
        // The post page is started for a result with the row's share_id as "id".
        ShadowActivity.IntentForResult detail = nextForResult(home, PostDetailActivity.class);
        assertEquals(posts.adapter.getItem(5).share_id, detail.intent.getStringExtra("id"));
        Activity post = open(detail.intent);
        waitForText(post, "术后第一天");
    }
}
