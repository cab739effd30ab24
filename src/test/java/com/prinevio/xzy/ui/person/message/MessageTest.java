/*
 * Walks the messages hub against seeded data. User 1 posts a talk, user 2 comments on it, and user
 * 1 submits an order, so user 1 has comments, a notice and activities to list. MyMessageActivity
 * is opened from the me tab, and each of its entries is then tried in turn: activities with
 * paging, comments and likes with row recycling and paging, notices, and the private letter to
 * support. A second test opens the notices and comments screens for a user with nothing received
 * and checks their empty texts.
 */
package com.prinevio.xzy.ui.person.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.ui.other.sns.HXChatActivity;
import com.prinevio.xzy.ui.person.PersonTestSupport;
import com.prinevio.xzy.adapter.NotifyListAdapter;

import org.junit.Test;

/**
 * My messages: the activity list, comments and likes, notices, private letter to support.
 */
public class MessageTest extends PersonTestSupport {

    /**
     * Unwraps the HeaderViewListAdapter around a list's own adapter. The list's adapter must be a
     * HeaderViewListAdapter. The cast to A is unchecked, so a wrong target type fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private static <A> A adapter(ListView list) {
        return (A) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void messagesAndTheirRows() {
        login("13800000001", "123456");
        call(cb -> AppApi.submitTalk(app, "今天没拍照", "0", null, null, cb));
        // User 2 comments on the share_id of the first post listed for user 1.
        String talk = postsOf("1").get(0).share_id;
        // The login order matters: the comment has to come from a different user for it to appear
        // in user 1's comments and likes.
        login("13800000002", "123456");
        call(cb -> AppApi.addComment(app, talk, "2", "加油", null, null, null, cb));
        login("13800000001", "123456");
        call(cb -> AppApi.submitOrder(app, "1", "1", null, null, "0", null, cb));
        HomeActivity home = openMeTab();
        waitForText(home, "我的消息");
        tap(home, R.id.ll_notify);
        MyMessageActivity messages = open(started(MyMessageActivity.class));
        ListView list = (ListView) messages.findViewById(R.id.listview);
        MessageAdapter items = adapter(list);
        // The first page holds five activities, and one more request brings the sixth.
        waitUntil("activities", () -> items.getCount() == 5);
        // a failed load-more is asked for again by the next one
        serverDown();
        tapLoadMore(list);
        // The failed request is let finish before the server comes back, so the next tap makes a
        // fresh request instead of meeting the failed one.
        waitForNetwork();
        serverUp();
        tapLoadMore(list);
        waitUntil("next page", () -> items.getCount() == 6);

        // the first row under the header opens the first activity: an article
        ActivityBean first = items.getItem(0);
        assertEquals(1, first.type);
        // The activity list has one row above its items, so row 1 is item 0. Type 1 opens
        // PostDetailActivity with the item's aId as "id".
        tapRow(list, 1);
        assertEquals(first.aId, started(PostDetailActivity.class).getStringExtra("id"));
        // the last one is a goods offer: a web page
        ActivityBean last = items.getItem(5);
        assertEquals(2, last.type);
        // Row 6 is item 5. Type 2 opens WebActivity with the item's url.
        tapRow(list, 6);
        assertEquals(last.url, started(WebActivity.class).getStringExtra("url"));

        // comments and likes: paged, a row opens the diary entry
        tap(messages, R.id.rl_comment_like);
        CommentLikeActivity comments = open(started(CommentLikeActivity.class));
        ListView commentList = (ListView) comments.findViewById(R.id.listview);
        CommentLikeAdapter commentItems = adapter(commentList);
        waitUntil("comments", () -> commentItems.getCount() == 5);
        waitForText(comments, "丽丽");
        // a row that showed a picture, bound again to the comment without one, shows none
        View recycled = row(commentList, 1);
        ImageView picture = (ImageView) recycled.findViewById(R.id.img_content);
        // Waits until the second row's picture has been loaded, so the rebind below has a drawable
        // to clear.
        waitWhileClockRuns("picture", () -> picture.getDrawable() != null);
        // Passing the used row view back into getView for position 0 does what list recycling
        // does.
        commentItems.getView(0, recycled, commentList);
        assertFalse(picture.getVisibility() == View.VISIBLE && picture.getDrawable() != null);
        tapLoadMore(commentList);
        // Load-more takes the comments from five to seven. Row 6 is item 6 on this list.
        waitUntil("more comments", () -> commentItems.getCount() == 7);
        CommentLikeBean comment = commentItems.getItem(6);
        tapRow(commentList, 6);
        Intent entry = started(PostDetailActivity.class);
        assertEquals(comment.id, entry.getStringExtra("id"));
        // A comment row opens the entry as a diary, not as a plain post.
        assertEquals(PostDetailActivity.TYPE_DIARY, entry.getIntExtra("type", 0));

        // notices: the order, opening its page
        tap(messages, R.id.rl_notice);
        NotifyActivity notices = open(started(NotifyActivity.class));
        ListView noticeList = (ListView) notices.findViewById(R.id.listview);
        // This notice comes from the order that user 1 submitted above.
        waitForText(notices, "订单已提交，等待付款");
        NotifyBean notice = ((NotifyListAdapter) adapter(noticeList)).getItem(0);
        tapRow(noticeList, 0);
        assertEquals(notice.url, started(WebActivity.class).getStringExtra("url"));

        // private letter: the chat with support
        tap(messages, R.id.rl_private_letter);
        // The chat is not started by the time the tap returns, so the test peeks without taking
        // the intent until one is queued.
        waitUntil("chat opened", () -> shadowOfApp().peekNextStartedActivity() != null);
        Intent chat = started(HXChatActivity.class);
        assertEquals("xzy_4", chat.getStringExtra("username"));
        // Opening the chat intent checks that the activity can start with these extras.
        open(chat);
    }

    /**
     * Returns Robolectric's shadow of the running Application. Its peekNextStartedActivity reads
     * the queue of started intents without removing the head.
     */
    private org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @Test
    public void nothingReceivedYet() {
        // User 3 has received no notices, comments or likes, so both screens show their empty
        // texts.
        login("13800000003", "123456");
        NotifyActivity notices = open(new Intent(app, NotifyActivity.class));
        waitForText(notices, "您还没有收到任何通知哦");
        CommentLikeActivity comments = open(new Intent(app, CommentLikeActivity.class));
        waitForText(comments, "您还没有收到任何评论或赞哦");
    }
}
