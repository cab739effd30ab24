/*
 * Runs the collection screen under Robolectric. One test first seeds collections for user 1
 * through AppApi calls. It then opens CollectActivity from the me tab and checks both of its pages
 * and the detail screens their rows start. The other test checks that the screen asks for a login
 * before it shows anything. The seeding calls must finish before the screen opens, because the
 * waits below count what the adapters hold once they load.
 */
package com.prinevio.xzy.ui.person.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.person.PersonTestSupport;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/**
 * My collections: the diary books and goods tabs, rows open their details.
 */
public class CollectTest extends PersonTestSupport {

    /**
     * Searches the activity's attached fragments for the first one of the given class. The
     * isInstance check guards the unchecked cast. If the page is not attached, it throws
     * AssertionError rather than returning null, so the test fails at the lookup and not later on
     * a null.
     */
    @SuppressWarnings("unchecked")
    private <F extends Fragment> F page(CollectActivity collect, Class<F> type) {
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void collectedBooksAndGoods() {
        login("13800000001", "123456");
        // Each diary that user 2 lists on page 1 is collected by its diary_id, so the books page
        // shows as many rows as this list has. The wait for two rows below relies on it holding
        // two.
        BaseBean<List<Map<String, Object>>> books = call(cb -> AppApi.getDiaryListByUid(app, "2", 1, cb));
        for (Map<String, Object> book : books.data) {
            call(cb -> AppApi.addCollectType1(app, (String) book.get("diary_id"), cb));
        }
        // Goods 1 and 4 are collected, which gives the two rows that the goods page waits for.
        call(cb -> AppApi.addCollect(app, "1", "2", cb));
        call(cb -> AppApi.addCollect(app, "4", "2", cb));

        HomeActivity home = openMeTab();
        waitForText(home, "我的收藏");
        tap(home, R.id.ll_collect);
        CollectActivity collect = open(started(CollectActivity.class));
        PostCollectFragment diaries = page(collect, PostCollectFragment.class);
        // The count is awaited first so that both rows are bound before their titles are looked
        // for.
        waitUntil("collected books", () -> diaries.adapter.getCount() == 2);
        waitForText(collect, "假体隆鼻");
        waitForText(collect, "瘦脸针");

        // On this list, row index 0 is adapter position 0, so the tapped row is compared with
        // getItem(0).
        tapRow(diaries.listView, 0);
        assertEquals(diaries.adapter.getItem(0).diary_id, started(BookDetailActivity.class).getStringExtra("bookId"));

        // The goods tab switches the pager to index 1. The goods fragment is then found through
        // the fragment manager, not the pager.
        tap(collect, R.id.tv_goods);
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.vp_collect)).getCurrentItem());
        GoodsCollectFragment goods = page(collect, GoodsCollectFragment.class);
        waitUntil("collected goods", () -> goods.adapter.getCount() == 2);
        waitForText(collect, "玻尿酸隆鼻 立体鼻型");
        waitForText(collect, "全切双眼皮 自然宽双");
        waitForText(collect, "广州华美整形医院");
        waitForText(collect, "北京美丽整形医院");

        // The second row opens the goods detail, keyed by that item's shopId.
        tapRow(goods.listView, 1);
        Intent detail = started(GoodDetailActivity.class);
        assertEquals(goods.adapter.getItem(1).shopId, detail.getStringExtra("shopId"));
    }

    @Test
    public void collectionsNeedLogin() {
        // With no user logged in, the screen asks LoginActivity for a result. Cancelling that
        // request finishes the screen.
        CollectActivity collect = open(new Intent(app, CollectActivity.class));
        ShadowActivity.IntentForResult request = nextForResult(collect, LoginActivity.class);
        shadowOf(collect).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(collect.isFinishing());

        CollectActivity again = open(new Intent(app, CollectActivity.class));
        request = nextForResult(again, LoginActivity.class);
        // User 3 logs in before RESULT_OK is delivered, so the screen loads for that user and
        // shows the empty-collection text.
        login("13800000003", "123456");
        shadowOf(again).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitForText(again, "您还没有收藏任何日记本");
    }
}
