/*
 * Tests the home tab of HomeActivity: banner and pagers, the paged diary list, row and tag taps,
 * consulting an expert, and following from the list, along with failure and login handling.
 * startHome fills home and list, and every other helper reads those two fields. diaries unwraps
 * the header adapter, so row indexes match item indexes. tapRow adds the header count to map an
 * item index back to a list position. Other activities are observed through nextStartedActivity,
 * and results are faked with receiveResult.
 */
package com.prinevio.xzy.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;
import com.prinevio.xzy.view.CircleIndicator;
import com.prinevio.xzy.view.ptr.PtrListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

/**
 * The home tab from the launcher: the index, more diaries, banner taps, consult an expert and
 * follow / unfollow an author; then the failure and login rules.
 */
public class IndexHomeTest extends AppTestSupport {

    /**
     * Filled by startHome; a test that calls startHome again replaces both fields.
     */
    private HomeActivity home;
    private PtrListView list;

    /** The launcher on a phone being touched (touch mode: the list keeps its scroll position). */
    private void startHome() {
        home = startTouched();
        list = (PtrListView) home.findViewById(R.id.listview);
    }

    private void startHomeAndWait() {
        startHome();
        // The first page holds five diaries.
        waitUntil("home diaries", () -> diaries().getCount() == 5);
    }

    private ListAdapter diaries() {
        // PtrListView wraps its adapter with header and footer views; the wrapped adapter indexes
        // only diaries.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A diary row as the list draws it. */
    private View row(int i) {
        // A null convertView makes the adapter build a new row, so the values read reflect current
        // data.
        return diaries().getView(i, null, list);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private void tapRow(int i) {
        // For example, with one header, item 1 is clicked at list position 2.
        int position = i + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    private void tapFooter() {
        list.findViewById(R.id.ptr_footer_content).performClick();
    }

    private View shownFooter() {
        View footer = list.findViewById(R.id.ptr_footer_content);
        // The footer is visible only while more pages may follow.
        return footer.getVisibility() == View.VISIBLE ? footer : null;
    }

    @Test
    public void homeShowsBannerPagersAndDiariesAndRefreshes() {
        startHomeAndWait();
        // banner: three ads, an indicator of three, turning by itself
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_banner).getVisibility());
        ViewPager banner = (ViewPager) home.findViewById(R.id.vp_banner);
        CircleIndicator indicator = (CircleIndicator) home.findViewById(R.id.indicator_banner);
        // The indicator's private count field must match the three ads.
        assertEquals(3, (int) ReflectionHelpers.getField(indicator, "count"));
        int first = banner.getCurrentItem();
        // Moves the main looper forward four seconds so the banner's timer fires once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(first + 1, banner.getCurrentItem());
        // The banner item can grow past the ad count, while the indicator wraps: for example, item
        // 5 → 6 puts the indicator at 6 % 3 = 0.
        assertEquals((first + 1) % 3, (int) ReflectionHelpers.getField(indicator, "position"));
        // club and selection pagers
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_beauty_club)).getAdapter().getCount());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_beauty_selection)).getAdapter().getCount());
        assertNotNull(findText(home, "双眼皮术后护理全攻略"));
        assertNotNull(findText(home, "医生说：隆鼻材料怎么选"));
        // diaries, newest first; a row opens its own diary book
        assertEquals("安安", rowText(0, R.id.user_name));
        assertEquals("祛斑后结痂中，注意防晒。", rowText(0, R.id.title));
        assertEquals("光子做完皮肤亮了一些。", rowText(1, R.id.title));
        // a row's tag opens the circle of its project ("祛斑")
        ((ViewGroup) row(0).findViewById(R.id.tags)).getChildAt(0).performClick();
        // The first tag of row 0 opens the circle with id "8".
        assertEquals("8", nextStartedActivity().getStringExtra("id"));
        tapRow(1);
        Intent book = nextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        String bookId = book.getStringExtra("bookId");
        // The opened book is the diary_id of the tapped row's item.
        assertEquals(((IndexDiaryBean) diaries().getItem(1)).diary_id, bookId);

        // someone reads that book; pulling the list down shows the new count
        String views = rowText(1, R.id.look_num);
        // A one-element array lets the anonymous callback report back to the wait.
        final boolean[] read = {false};
        AppApi.getDiaryDetail(app, bookId, new HttpHandler.ResponseCallback<BaseBean<Object>>() {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failure fails the test at once instead of leaving the wait to spin.
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(BaseBean<Object> bean) {
                read[0] = true;
            }
        });
        waitUntil("book read", () -> read[0]);
        pullDown(list, 50, 200, 200);     // from below the banner
        // Reading the book adds one view, for example "12" → "13".
        String expected = String.valueOf(Integer.parseInt(views) + 1);
        waitUntil("new view count", () -> expected.equals(rowText(1, R.id.look_num)));
    }

    @Test
    public void moreDiariesStopOnShortPage() {
        startHomeAndWait();
        assertNotNull(shownFooter());
        tapFooter();
        // Page 2 adds one diary, for six in total.
        waitUntil("page 2", () -> diaries().getCount() == 6);
        assertEquals("一个月，鼻子挺了很多。", rowText(5, R.id.title));
        // page 2 held one diary (less than the page size): no more loading
        assertNull(shownFooter());
    }

    @Test
    public void bannerOpensPostArticleOrGoodsByType() {
        startHomeAndWait();
        ViewPager banner = (ViewPager) home.findViewById(R.id.vp_banner);
        Set<String> opened = new HashSet<>();
        // Each banner page is clicked in turn, and the intent it starts is recorded.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).findViewById(R.id.banner).performClick();
            Intent intent = nextStartedActivity();
            String name = intent.getComponent().getClassName();
            // Goods pages carry their id in "shopId"; the other targets use "id".
            if (!name.equals(GoodDetailActivity.class.getName())) {
                opened.add(name + ":" + intent.getStringExtra("id"));
            } else {
                opened.add(name + ":" + intent.getStringExtra("shopId"));
            }
        }
        Set<String> expected = new HashSet<>();
        expected.add(PostDetailActivity.class.getName() + ":1");
        expected.add(MedicalDetailActivity.class.getName() + ":4");
        expected.add(GoodDetailActivity.class.getName() + ":1");
        // The result is compared as a set because the banner's page order is not fixed.
        assertEquals(expected, opened);
    }

    @Test
    public void consultAsksLoginThenOpensExpertChat() {
        startHomeAndWait();
        home.findViewById(R.id.ll_consult).performClick();
        // Logged out, consulting starts login for result first.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        login("13800000001", "123456");
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        // nextStartedActivity removes each intent it returns, so the loop keeps taking intents
        // until the chat intent for the expert "xzy_5" appears.
        waitUntil("chat opens", () -> {
            Intent chat = nextStartedActivity();
            return chat != null && HXChatActivity.class.getName().equals(chat.getComponent().getClassName())
                    && "xzy_5".equals(chat.getStringExtra("username"));
        });
    }

    @Test
    public void followAndUnfollowAnAuthorFromTheList() {
        login("13800000003", "123456");
        startHomeAndWait();
        // own diaries have no follow button; 小美 (rows 1 and 4) can be followed
        assertEquals(View.GONE, row(0).findViewById(R.id.fouce).getVisibility());
        assertEquals("+关注", rowText(1, R.id.fouce));
        row(1).findViewById(R.id.fouce).performClick();
        waitUntil("followed", () -> "已关注".equals(rowText(1, R.id.fouce)));
        // Following updates every row by the same author, here rows 1 and 4.
        assertEquals("已关注", rowText(4, R.id.fouce));

        // Row 4 is now followed, so tapping it asks for confirmation, which comfirm_cancel gives.
        row(4).findViewById(R.id.fouce).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注小美吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.comfirm_cancel).performClick();
        waitUntil("unfollowed", () -> "+关注".equals(rowText(1, R.id.fouce)));
        assertEquals("+关注", rowText(4, R.id.fouce));
    }

    // ---- rules and error paths ----

    @Test
    public void failedIndexKeepsCachedDiariesAndRetryLoads() {
        // The first start loads and caches the index, so a later start has data while the server
        // is down.
        startHomeAndWait();
        // a later start shows the cached index at once; the failed request shows the retry view
        serverDown();
        startHome();
        // The cached five diaries appear at once, before the failed request returns.
        assertEquals(5, diaries().getCount());
        waitForText(home, "加载失败，点击重试");
        serverUp();
        // Once the server is back, tapping the retry view reloads the index.
        findText(home, "加载失败，点击重试").performClick();
        waitUntil("retry view gone", () -> findText(home, "加载失败，点击重试") == null);
        assertNotNull(findText(home, "双眼皮术后护理全攻略"));
    }

    @Test
    public void failedDiaryPageIsAskedAgain() {
        startHomeAndWait();
        serverDown();
        tapFooter();
        // A failed page shows the network toast and keeps the five diaries already loaded.
        waitUntil("error toast", () -> "网络不给力，请稍后再试".equals(latestToast()));
        assertEquals(5, diaries().getCount());
        serverUp();
        tapFooter();
        // The same page is asked for again and now adds the sixth diary.
        waitUntil("page 2", () -> diaries().getCount() == 6);
        assertEquals("一个月，鼻子挺了很多。", rowText(5, R.id.title));
    }

    @Test
    public void followWhenLoggedOutAsksLoginAndRedraws() {
        startHomeAndWait();
        assertEquals("+关注", rowText(1, R.id.fouce));
        row(1).findViewById(R.id.fouce).performClick();
        // Following while logged out starts login for result.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        login("13800000001", "123456");
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        // idle lets the rows redraw after the login result.
        shadowOf(Looper.getMainLooper()).idle();
        // the rows are drawn for the logged-in user: no follow button on one's own diaries
        assertEquals(View.GONE, row(1).findViewById(R.id.fouce).getVisibility());
        assertEquals("+关注", rowText(0, R.id.fouce));
    }
}
