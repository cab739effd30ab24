/*
 * Tests the circle page opened by id. For circle "1" it checks the header counts, two pages of
 * posts (five, then eight), rows opening posts, and subscribing behind a login. Sending from that
 * diary circle opens the diary writer with the circle's tag. Circle "2" opens the short-post
 * writer instead, and the unknown id "404" gives a refusal toast and an empty list.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;

import org.junit.Test;

/**
 * A circle's page: header and paged posts, subscribing, writing into it; then the circle rules.
 */
public class CircleTest extends GroupTestSupport {

    private CircleActivity openCircle(String id) {
        // The circle id travels as the "id" extra, the same key the book page's project tag uses.
        return open(CircleActivity.class, new Intent(app, CircleActivity.class).putExtra("id", id));
    }

    @Test
    public void circleShowsItsPostsSubscribesAndWritesIntoIt() {
        CircleActivity circle = openCircle("1");
        waitForText(circle, "8话题，今日更新0");
        assertNotNull(findText(circle, "美丽日记"));
        waitUntil("page 1", () -> circle.adapter.getCount() == 5);
        View footer = circle.listView.findViewById(R.id.ptr_footer_content);
        tap(footer);
        // The footer load adds three posts to the first five, making eight. The footer then hides,
        // marking the last page.
        waitUntil("page 2", () -> circle.adapter.getCount() == 8);
        assertEquals(View.GONE, footer.getVisibility());

        // the first row under the header opens the first post
        tapRow(circle.listView, 1);
        // Row 1 is adapter item 0 because the circle header sits at position 0.
        assertEquals(circle.adapter.getItem(0).share_id, started(PostDetailActivity.class).getStringExtra("id"));

        // subscribing needs a login, then hides the button
        View subscribe = circle.findViewById(R.id.tv_subscrib);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        tap(subscribe);
        // The first tap only leads to the login screen; the tap after logging in performs the
        // subscription and hides the button.
        loginThroughScreen(circle, "13800000003");
        tap(subscribe);
        waitUntil("subscribed", () -> "订阅成功".equals(latestToast()));
        assertEquals(View.GONE, subscribe.getVisibility());

        // the diary circle writes a diary entry carrying its tag
        tap(circle.findViewById(R.id.tv_send));
        Intent send = started(SendBeautyDiaryActivity.class);
        assertEquals("美丽日记", ((TagBean) send.getSerializableExtra("tag")).name);
    }

    @Test
    public void otherCirclesWriteShortPostsWithTheirTag() {
        CircleActivity circle = openCircle("2");
        waitForText(circle, "变美心得");
        tap(circle.findViewById(R.id.tv_send));
        Intent send = started(SendSayActivity.class);
        assertEquals("变美心得", ((TagBean) send.getSerializableExtra("tag")).name);
    }

    @Test
    public void anUnknownCircleShowsTheRefusal() {
        CircleActivity circle = openCircle("404");
        waitUntil("refusal", () -> "圈子不存在".equals(latestToast()));
        // An unknown circle leaves the adapter at zero rows.
        assertEquals(0, circle.adapter.getCount());
    }
}
