/*
 * Robolectric tests of the goods detail screen, run against the test server that AppTestSupport
 * exposes as server. Each test opens a page by its shop-tab row with openGoods and then reads
 * labels, clicks tags and cards, and checks the intents started from them. Tests that collect or
 * ask support call login before opening the page. The last test instead stays logged out, so the
 * page must send the user to login first. Asynchronous results are polled with waitUntil or
 * awaitStarted rather than read at once.
 */
package com.prinevio.xzy.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.AppTestSupport;
import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.RelateBookListActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.doctor.DoctorDetailActivity;
import com.prinevio.xzy.ui.shop.hospital.HospitalDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Goods detail from the shop tab: header, options, tips, diaries and cards, collect, ask support,
 * doctor and hospital pages, related diary books; then the header's
 * discount rules and the login the bottom bar asks for.
 */
public class GoodDetailTest extends AppTestSupport {

    /**
     * Returns the first child of the i-th cell in a tag layout. The tag view that draws the
     * selected look sits one level inside its cell, while clicks go to the outer cell.
     */
    private static View tag(Activity activity, int layoutId, int i) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(layoutId)).getChildAt(i)).getChildAt(0);
    }

    /**
     * Reads what the view would draw, by scanning its drawable state for state_selected, rather
     * than asking whether the view itself is selected.
     */
    private static boolean drawnSelected(View view) {
        for (int state : view.getDrawableState()) {
            if (state == android.R.attr.state_selected) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void goodsDetailShowsHeaderOptionsTipsDiariesAndCards() {
        GoodDetailActivity goods = openGoods(0);
        assertEquals("全切双眼皮 自然宽双", text(goods, R.id.txt_good_name));
        assertEquals("购美价： ¥4980", text(goods, R.id.txt_good_price));
        assertEquals("市场价¥9800", text(goods, R.id.txt_good_price_market));
        // The market price is shown struck through; the paint flags are masked to test just that
        // bit.
        assertTrue((((TextView) goods.findViewById(R.id.txt_good_price_market)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("北京 北京", text(goods, R.id.txt_good_place));
        assertEquals("2天", text(goods, R.id.txt_rest_time));

        // options: the first is chosen; choosing the second shows its price and its tag selected
        assertEquals("专家款", ((TextView) tag(goods, R.id.tfl_product_options, 1)).getText().toString());
        assertTrue(drawnSelected(tag(goods, R.id.tfl_product_options, 0)));
        ((ViewGroup) goods.findViewById(R.id.tfl_product_options)).getChildAt(1).performClick();
        // The second option has its own prices, 6980 and 12800, replacing 4980 and 9800, so the
        // header follows the chosen option.
        assertEquals("购美价： ¥6980", text(goods, R.id.txt_good_price));
        assertEquals("市场价¥12800", text(goods, R.id.txt_good_price_market));
        assertTrue(drawnSelected(tag(goods, R.id.tfl_product_options, 1)));
        // Selection is exclusive: choosing option 1 clears option 0's selected look.
        assertTrue(!drawnSelected(tag(goods, R.id.tfl_product_options, 0)));

        // a privilege tag shows its tip
        ((ViewGroup) goods.findViewById(R.id.tfl_privileges)).getChildAt(0).performClick();
        // The tip appears as a dialog, taken as the latest one shown after the click.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("送术后护理", ((TextView) tip.findViewById(R.id.dialog_remind_title)).getText().toString());
        assertEquals("术后三次免费换药护理。", ((TextView) tip.findViewById(R.id.dialog_remind_content_string)).getText().toString());
        // The tip is dismissed so it does not stay the latest dialog for later steps.
        tip.dismiss();

        // one diary of this project: one thumbnail, opening the book
        assertEquals(View.VISIBLE, goods.findViewById(R.id.img_diary1).getVisibility());
        // With one diary the second thumbnail is INVISIBLE, not GONE, so it keeps its place in the
        // row.
        assertEquals(View.INVISIBLE, goods.findViewById(R.id.img_diary2).getVisibility());
        goods.findViewById(R.id.img_diary1).performClick();
        assertNotNull(started(BookDetailActivity.class).getStringExtra("bookId"));

        // cards and their links
        assertEquals("北京美丽整形医院", text(goods, R.id.txt_hospital_name));
        assertEquals("王明", text(goods, R.id.txt_doctor_name));
        goods.findViewById(R.id.txt_introduction_wiki).performClick();
        Intent intro = started(WebActivity.class);
        assertEquals("全切双眼皮", intro.getStringExtra("title"));
        // Only the ending is checked because the URL starts with the test server's base.
        assertTrue(intro.getStringExtra("url").endsWith("page/goods/1"));
        goods.findViewById(R.id.txt_product_wiki).performClick();
        assertTrue(started(WebActivity.class).getStringExtra("url").endsWith("page/goods/1/product"));
    }

    @Test
    public void collectAndUncollectGoods() {
        login("13800000002", "123456");
        GoodDetailActivity goods = openGoods(0);
        assertEquals("收藏", text(goods, R.id.txt_collect));
        goods.findViewById(R.id.txt_collect).performClick();
        // Collecting finishes after the server replies, so the label is polled until it flips to
        // the uncollect text.
        waitUntil("collected", () -> "取消收藏".equals(text(goods, R.id.txt_collect)));
        assertEquals("收藏成功", latestToast());
        // the server keeps it: the page opened again shows it collected
        GoodDetailActivity again = openGoods(0);
        assertEquals("取消收藏", text(again, R.id.txt_collect));
        again.findViewById(R.id.txt_collect).performClick();
        waitUntil("uncollected", () -> "收藏".equals(text(again, R.id.txt_collect)));
    }

    @Test
    public void askSupportOpensChatWithTheGoodsCard() {
        login("13800000001", "123456");
        GoodDetailActivity goods = openGoods(0);
        goods.findViewById(R.id.txt_ask).performClick();
        // The chat start comes after further work, so it is awaited rather than read right after
        // the click.
        Intent chat = awaitStarted();
        assertEquals("xzy_4", chat.getStringExtra("username"));
        HXChatActivity screen = open(HXChatActivity.class, chat);
        assertNotNull(findText(screen, "全切双眼皮 自然宽双"));
        // findText searches the whole chat screen, so the goods card only has to show these texts
        // somewhere in it.
        assertNotNull(findText(screen, "￥6800"));
    }

    @Test
    public void doctorAndHospitalPagesLoadTheirUrls() {
        // the goods cards link to the pages in the web screen
        GoodDetailActivity goods = openGoods(0);
        goods.findViewById(R.id.txt_look_hospital).performClick();
        // Here the full URL is compared: the server base followed by the hospital page path.
        assertEquals(server.apiBase() + "page/hospital/1", started(WebActivity.class).getStringExtra("url"));
        goods.findViewById(R.id.txt_look_doctor).performClick();
        assertEquals(server.apiBase() + "page/doctor/1", started(WebActivity.class).getStringExtra("url"));

        // the search's hospital and doctor rows open them in their own screens; a tab shown first
        // after the keyword changed searches the new keyword
        SearchActivity search = open(SearchActivity.class, new Intent(app, SearchActivity.class));
        ((EditText) search.findViewById(R.id.edit_search)).setText("北京");
        // Runs the work the keyword change posted before the hospital tab is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.tv_hospital).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hospital results live in a child fragment tagged HOSPITAL inside the fragment tagged
        // SearchResultFragment. The idle above lets those fragments attach before they are looked
        // up.
        ListView hospitals = (ListView) search.getSupportFragmentManager().findFragmentByTag("SearchResultFragment")
                .getChildFragmentManager().findFragmentByTag("HOSPITAL").getView().findViewById(R.id.listview);
        waitForText(search, "北京美丽整形医院");
        tapRow(hospitals, 0);
        HospitalDetailActivity hospital = open(HospitalDetailActivity.class, started(HospitalDetailActivity.class));
        assertEquals("相关医院", text(hospital, R.id.tv_header_title));
        assertEquals(server.apiBase() + "page/hospital/1", loadedUrl(hospital));

        ((EditText) search.findViewById(R.id.edit_search)).setText("王明");
        shadowOf(Looper.getMainLooper()).idle();
        // The doctor results are reached through the more link, and their list sits in the
        // activity's own layout.
        search.findViewById(R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForText(search, "主任医师");
        ListView doctors = (ListView) search.findViewById(R.id.list_doctor);
        tapRow(doctors, 0);
        DoctorDetailActivity doctor = open(DoctorDetailActivity.class, started(DoctorDetailActivity.class));
        assertEquals("相关医生", text(doctor, R.id.tv_header_title));
        assertEquals(server.apiBase() + "page/doctor/1", loadedUrl(doctor));
    }

    /**
     * Takes the page's web view to be the last child of ll_web, and returns the last URL passed to
     * it for loading.
     */
    private static String loadedUrl(Activity page) {
        ViewGroup web = (ViewGroup) page.findViewById(R.id.ll_web);
        return shadowOf((WebView) web.getChildAt(web.getChildCount() - 1)).getLastLoadedUrl();
    }

    @Test
    public void seeAllOpensRelatedDiaryBooks() {
        GoodDetailActivity goods = openGoods(0);
        goods.findViewById(R.id.txt_look_all).performClick();
        RelateBookListActivity books = open(RelateBookListActivity.class, nextStartedActivity());
        assertEquals("全切双眼皮", text(books, R.id.tv_header_title));
        ListView list = (ListView) books.findViewById(R.id.listview);
        // Waits for more than one row, so row 0 is known to be present and loaded before it is
        // read and tapped.
        waitUntil("books", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals("全切双眼皮", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.title)).getText().toString());
        // The click passes a freshly built row view, and the started book page must carry a
        // bookId.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNotNull(started(BookDetailActivity.class).getStringExtra("bookId"));
    }

    // ---- rules ----

    @Test
    public void lastDayCountsDownAndUndiscountedShowsPrice() {
        // Row 4's offer ends today, so the limit field shows a running clock in HH:MM:SS form. The
        // pattern accepts 22 or 23 hours at the start.
        GoodDetailActivity lastDay = openGoods(4);
        String rest = text(lastDay, R.id.txt_rest_time);
        assertTrue(rest, rest.matches("2[23]:\\d\\d:\\d\\d"));
        // Advancing the looper 3 seconds must change the clock, which shows the countdown ticks on
        // main-thread posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(rest, text(lastDay, R.id.txt_rest_time));

        GoodDetailActivity plain = openGoods(2);
        // Row 2 has no time limit: the whole limit row is GONE and the plain price 3800 shows.
        assertEquals(View.GONE, plain.findViewById(R.id.rl_limit_time).getVisibility());
        assertEquals("购美价： ¥3800", text(plain, R.id.txt_good_price));
    }

    @Test
    public void loggedOutCollectAndAskGoToLoginFirst() {
        GoodDetailActivity goods = openGoods(0);
        goods.findViewById(R.id.txt_collect).performClick();
        started(LoginActivity.class);
        // A logged-out collect only starts login and must not switch the label.
        assertEquals("收藏", text(goods, R.id.txt_collect));

        // ask: login for a result, then the chat opens with the chosen option's card
        ((ViewGroup) goods.findViewById(R.id.tfl_product_options)).getChildAt(1).performClick();
        goods.findViewById(R.id.txt_ask).performClick();
        // Unlike collect, ask starts login for a result, so the page can go on once the login
        // returns.
        ShadowActivity.IntentForResult request = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        // The same login start is also cleared from the plain started queue, so the awaited start
        // below is the chat and not this login.
        nextStartedActivity();
        login("13800000001", "123456");
        // A RESULT_OK with no data is what lets the page go on and open the chat.
        shadowOf(goods).receiveResult(request.intent, Activity.RESULT_OK, null);
        Intent chat = awaitStarted();
        HXChatActivity screen = open(HXChatActivity.class, chat);
        // This price belongs to the option chosen before login, so the card uses the option held
        // across the login.
        assertNotNull(findText(screen, "￥8800"));
    }
}
