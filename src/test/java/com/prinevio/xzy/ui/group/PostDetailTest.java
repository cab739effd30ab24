/*
 * Robolectric tests that open PostDetailActivity either as an article (TYPE_POST) or as a diary
 * entry (TYPE_DIARY) by id. They drive the screen with taps, dialogs and faked activity results,
 * then check its views, adapters, toasts and started intents. Who is logged in changes what the
 * screen shows, so most tests log a seed account in first, and the login and gone-entry tests
 * deliberately do not. Loads are awaited by polling with waitUntil and waitForText. fansOf reads
 * the follower count through AppApi, so the follow test checks the stored count as well as the
 * button.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.CommentBean;
import com.prinevio.xzy.common.EmojiData;
import com.prinevio.xzy.ui.HomeActivity;
import com.prinevio.xzy.ui.other.LookBigPicActivity;
import com.prinevio.xzy.ui.other.share.ShareActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;
import com.prinevio.xzy.view.dialog.ActionSheetDialog;
import com.prinevio.xzy.view.dialog.ReplyDialog;

import org.junit.Test;

import java.util.Map;

/**
 * A post's detail and a diary entry's detail (PostDetailActivity); then the comment,
 * follow, report and login rules they rest on.
 */
public class PostDetailTest extends GroupTestSupport {

    /**
     * The type extra selects article mode and the id extra selects which post loads; the intent
     * then goes to the shared open helper.
     */
    private PostDetailActivity openArticle(String id) {
        return open(PostDetailActivity.class, new Intent(app, PostDetailActivity.class)
                .putExtra("type", PostDetailActivity.TYPE_POST).putExtra("id", id));
    }

    /**
     * Same as openArticle, but the type extra selects diary-entry mode.
     */
    private PostDetailActivity openEntry(String id) {
        return open(PostDetailActivity.class, new Intent(app, PostDetailActivity.class)
                .putExtra("type", PostDetailActivity.TYPE_DIARY).putExtra("id", id));
    }

    /** Writes into the reply dialog and sends it. */
    private static void send(ReplyDialog dialog, String content) {
        ((EditText) dialog.findViewById(R.id.edit_reply)).setText(content);
        // An empty content string is passed through unchanged, which lets the reply test reach the
        // empty-content toast.
        tap(dialog.findViewById(R.id.tv_send));
    }

    /**
     * Covers one article from end to end: like, a comment carrying an emoji and a photo, and
     * share.
     */
    @Test
    public void postShowsLikesCommentsWithPhotosAndShares() throws Exception {
        // This account has not liked post 1, so the like count starts at 2 and the first tap can
        // raise it.
        login("13800000003", "123456");
        PostDetailActivity post = openArticle("1");
        waitForText(post, "双眼皮术后护理全攻略");
        assertNotNull(findText(post, "美丽客服"));
        assertEquals("很实用，收藏了", post.commentAdapter.getItem(0).content);
        // The count should go from 2 to 3 after one tap and then stay at 3.
        assertEquals("2", text(post, R.id.tv_like_num));

        // a like counts once
        tap(post.findViewById(R.id.ll_like));
        waitUntil("liked", () -> "3".equals(text(post, R.id.tv_like_num)));
        // The second tap must not change the count; the screen answers with the already-liked
        // toast.
        tap(post.findViewById(R.id.ll_like));
        assertEquals("您已经赞过了", latestToast());

        // a comment with an emoji and a photo
        tap(post.findViewById(R.id.tv_send_comment));
        // The reply dialog opened by the comment button is the newest dialog.
        ReplyDialog dialog = (ReplyDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.edit_reply)).setText("学到了");
        tap(dialog.findViewById(R.id.iv_emoji));
        AdapterView<?> emojis = (AdapterView<?>) dialog.findViewById(R.id.gridview);
        // Inserts emoji 0; the assertion below expects EmojiData.emojis.get(0).text inside the
        // sent content.
        emojis.performItemClick(null, 0, 0);
        tap(dialog.findViewById(R.id.iv_upload_pic));
        AdapterView<?> photos = (AdapterView<?>) dialog.findViewById(R.id.grid_photos);
        photos.performItemClick(null, 0, 0);
        // The picker is started for result from the activity, not the dialog, so the fake result
        // is delivered to post.
        Intent picker = startedForResult(post);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Pretends the picker returned one chosen file, which should become the comment's single
        // image.
        org.robolectric.Shadows.shadowOf(post).receiveResult(picker, Activity.RESULT_OK, picked(photo("scar.png")));
        tap(dialog.findViewById(R.id.tv_send));
        // Two comments are expected: the seeded one plus the new one, appended at index 1.
        waitUntil("comment shown", () -> post.commentAdapter.getCount() == 2);
        // A successful send closes the dialog.
        assertFalse(dialog.isShowing());
        CommentBean mine = post.commentAdapter.getItem(1);
        assertTrue(mine.content.contains("学到了") && mine.content.contains(EmojiData.emojis.get(0).text));
        assertEquals(1, mine.img.size());

        // share opens the share menu for this post
        tap(post.findViewById(R.id.iv_header_right));
        // The share screen receives the article's id, "1".
        assertEquals("1", started(ShareActivity.class).getStringExtra("id"));
    }

    /**
     * The entry's author opens it from the hot list and then likes, comments on, hides and deletes
     * it.
     */
    @Test
    public void authorManagesAnEntryOpenedFromTheGroupList() {
        login("13800000002", "123456");
        HomeActivity home = openGroupTab();
        GroupItemsFragment hot = groupOf(home).hotFragment;
        waitUntil("hot list", () -> hot.adapter.getCount() == 5);
        // Row 0 of the hot list is this author's entry, and it is started for result so that
        // deleting it can refresh the list.
        tapRow(hot.listView, 0);
        Intent opened = startedForResult(home);
        PostDetailActivity entry = open(PostDetailActivity.class, opened);
        waitForText(entry, "一个月，鼻子挺了很多。");
        assertNotNull(findText(entry, "隆鼻"));
        assertEquals("假体隆鼻", text(entry, R.id.tv_book_title));
        assertEquals("公开", text(entry, R.id.tv_status));
        // The follow button is hidden on one's own entry.
        assertEquals(android.view.View.GONE, entry.findViewById(R.id.tv_fouce).getVisibility());

        // like and comment
        tap(entry.findViewById(R.id.ll_like));
        // The like count goes from 1 to 2.
        waitUntil("liked", () -> "2".equals(text(entry, R.id.tv_like_num)));
        tap(entry.findViewById(R.id.tv_send_comment));
        send((ReplyDialog) latestDialog(), "谢谢大家");
        waitUntil("comment shown", () -> entry.commentAdapter.getCount() == 2);

        // photos open the viewer, the book block its book
        AdapterView<?> grid = (AdapterView<?>) entry.findViewById(R.id.grid_photos);
        // This entry has two photos; tapping the second one opens the full-size viewer.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 0);
        assertNotNull(started(LookBigPicActivity.class));
        tap(entry.findViewById(R.id.ll_book));
        String bookId = started(BookDetailActivity.class).getStringExtra("bookId");
        // The opened book must be one of user 2's books with the same label as the book title
        // shown.
        assertTrue(booksOf("2").stream().anyMatch(b -> b.diary_id.equals(bookId) && "假体隆鼻".equals(b.label_name)));

        // hide, then delete; the list it came from loads again without it
        tap(entry.findViewById(R.id.rl_set_status));
        // The status sheet's public/hidden toggle changes the status label and shows a toast.
        tap(latestDialog().findViewById(R.id.tv_is_public));
        waitUntil("hidden", () -> "隐藏".equals(text(entry, R.id.tv_status)));
        assertEquals("已设为隐藏", latestToast());
        tap(entry.findViewById(R.id.rl_set_status));
        tap(latestDialog().findViewById(R.id.tv_delete));
        assertEquals("您确定删除该帖子？", ((TextView) latestDialog().findViewById(R.id.content)).getText().toString());
        // Tapping comfirm_cancel carries out the delete, as the wait for isFinishing below shows.
        tap(latestDialog().findViewById(R.id.comfirm_cancel));
        waitUntil("deleted", entry::isFinishing);
        // Robolectric does not route results between activities, so the entry's result code is
        // handed to home by hand to trigger the reload.
        org.robolectric.Shadows.shadowOf(home).receiveResult(opened, org.robolectric.Shadows.shadowOf(entry).getResultCode(), null);
        // The list still holds five rows after the reload, but row 0 is no longer the deleted
        // entry.
        waitUntil("reloaded", () -> hot.adapter.getCount() == 5
                && !"一个月，鼻子挺了很多。".equals(hot.adapter.getItem(0).content));
    }

    /**
     * Liking a comment marks it and counts it but leaves the comment list unchanged.
     */
    @Test
    public void aLikedCommentIsMarkedAndCountedNotRemoved() {
        login("13800000003", "123456");
        PostDetailActivity post = openArticle("1");
        waitUntil("comments", () -> post.commentAdapter.getCount() == 1);
        // The list's position 0 is taken by a header, so comment 0 is drawn at row 1.
        tap(row(post.listView, 1).findViewById(R.id.like));
        // is_zan becomes "1" after the like.
        waitUntil("marked", () -> "1".equals(post.commentAdapter.getItem(0).is_zan));
        assertEquals(1, post.commentAdapter.getCount());
        assertEquals("1", ((TextView) row(post.listView, 1).findViewById(R.id.like_num)).getText().toString());
        tap(row(post.listView, 1).findViewById(R.id.like));
        // A second like on the same comment only shows the already-liked toast.
        assertEquals("您已经赞过了", latestToast());
    }

    /**
     * Tapping a comment row makes that comment the reply target.
     */
    @Test
    public void aTappedCommentIsTheOneRepliedTo() {
        login("13800000003", "123456");
        PostDetailActivity post = openArticle("1");
        waitUntil("comments", () -> post.commentAdapter.getCount() == 1);
        tapRow(post.listView, 1);
        ReplyDialog dialog = (ReplyDialog) latestDialog();
        // The hint names the author of the tapped comment.
        assertEquals("回复 小美:", ((EditText) dialog.findViewById(R.id.edit_reply)).getHint().toString());
        // Empty input is rejected before anything is sent.
        send(dialog, "");
        assertEquals("请输入内容", latestToast());
        send(dialog, "谢谢分享");
        // The reply is nested in the tapped comment's _child list, so the top-level count stays at
        // 1.
        waitUntil("reply shown", () -> post.commentAdapter.getItem(0)._child.size() == 1);
        assertEquals("谢谢分享", post.commentAdapter.getItem(0)._child.get(0).content);
        assertEquals(1, post.commentAdapter.getCount());
    }

    /**
     * Follow and unfollow the author, checking both the button text and the stored fans count.
     */
    @Test
    public void followingTheAuthorSwitchesLookAndAction() {
        // a seed user follows nobody yet, on the server as in the app's own record
        login("13800000004", "123456");
        // Opens user 1's first post in diary-entry mode, using its share_id.
        PostDetailActivity post = openEntry(postsOf("1").get(0).share_id);
        waitForText(post, "小美");
        TextView focus = (TextView) post.findViewById(R.id.tv_fouce);
        assertEquals("+关注", focus.getText().toString());
        // The stored fans count starts at "0" and should move to "1" and back.
        assertEquals("0", fansOf("1"));
        tap(focus);
        waitUntil("followed", () -> "已关注".equals(focus.getText().toString()));
        assertEquals("1", fansOf("1"));
        tap(focus);
        // Unfollowing asks for confirmation first; tapping comfirm_cancel confirms it.
        Dialog confirm = latestDialog();
        assertEquals("确定不再关注小美吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        tap(confirm.findViewById(R.id.comfirm_cancel));
        waitUntil("unfollowed", () -> "+关注".equals(focus.getText().toString()));
        assertEquals("0", fansOf("1"));
    }

    /**
     * Reads the follower count from user info through the shared call helper.
     */
    private String fansOf(String uid) {
        BaseBean<Map<String, Object>> info = call(cb -> AppApi.getUserInfoByUid(app, uid, cb));
        // The value is cast to String because the map's values are untyped, and the tests compare
        // it with "0" and "1".
        return (String) info.data.get("fans_count");
    }

    /**
     * The screen is opened logged out; a like tap leads to login, and the detail then reloads for
     * that user.
     */
    @Test
    public void aLoginFromTheDetailLoadsItForTheUser() {
        PostDetailActivity post = openArticle("1");
        waitForText(post, "双眼皮术后护理全攻略");
        // While logged out, the tv_focus view is visible.
        assertEquals(android.view.View.VISIBLE, post.findViewById(R.id.tv_focus).getVisibility());
        // A logged-out like leads to the login screen, which loginThroughScreen completes as user
        // 1.
        tap(post.findViewById(R.id.ll_like));
        loginThroughScreen(post, "13800000001");
        // user 1 already liked this post: the detail now says so and sends nothing
        waitUntil("reloaded", () -> post.isLiked);
        tap(post.findViewById(R.id.ll_like));
        assertEquals("您已经赞过了", latestToast());
    }

    @Test
    public void anEntryIsReportedThroughTheShareMenuAndReasonSheet() {
        login("13800000003", "123456");
        String id = postsOf("1").get(0).share_id;
        PostDetailActivity entry = openEntry(id);
        // authorId is set once the entry has loaded, which the report path needs.
        waitUntil("loaded", () -> entry.authorId != null);
        tap(entry.findViewById(R.id.iv_header_right));
        Intent share = startedForResult(entry);
        // The share menu is told it may offer reporting for this entry.
        assertTrue(share.getBooleanExtra("isCanReport", false));
        // An RESULT_OK coming back from the share screen, with no data, makes the detail show its
        // report sheet.
        org.robolectric.Shadows.shadowOf(entry).receiveResult(share, Activity.RESULT_OK, null);
        idle();
        ActionSheetDialog sheet = entry.reportDialog;
        assertTrue(sheet.isShowing());
        android.widget.ListView reasons = (android.widget.ListView) sheet.findViewById(R.id.menu_items);
        // Picking reason row 1 sends the report; the success toast confirms it went through.
        tapRow(reasons, 1);
        waitUntil("reported", () -> "举报成功，我们会尽快处理".equals(latestToast()));
    }

    /**
     * Id 9999 is not seeded, so the load fails.
     */
    @Test
    public void aGoneEntryClosesWithTheServersWord() {
        PostDetailActivity entry = openEntry("9999");
        // The screen finishes and shows the server's message as a toast.
        waitUntil("closed", entry::isFinishing);
        assertEquals("该帖子已删除或不公开", latestToast());
    }
}
