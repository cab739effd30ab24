/*
 * Tests for composing content: a diary entry on SendBeautyDiaryActivity (book, tags, photo,
 * privacy), the SendPostActivity chooser, and a short post on SendSayActivity. They also check the
 * order in which validation toasts appear. chooseTags and pickPhoto fake the results of the tag
 * screen and the photo picker. newBook creates a real book through AppApi, so the create-book
 * screen's result can carry an id the server knows. After a successful send, the test follows the
 * started PostDetailActivity and checks what was stored.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.handler.HttpHandler;
import com.prinevio.xzy.ui.group.tag.ChooseTagActivity;
import com.prinevio.xzy.ui.pick.MultiImageSelectorActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Writing a diary entry, writing a short post (and the chooser between them); then the
 * checks in order and the tag handed in by a circle.
 */
public class SendTest extends GroupTestSupport {

    /** Chooses tags as the tag screen hands them back. */
    private static void chooseTags(Activity activity, int row, String... names) {
        // The row tap must start ChooseTagActivity for result; that intent is the one answered
        // below.
        tap(activity.findViewById(row));
        Intent chooser = startedForResult(activity);
        assertEquals(ChooseTagActivity.class.getName(), chooser.getComponent().getClassName());
        // Builds one TagBean per name; with no names the result is an empty list, which clears the
        // current tags.
        ArrayList<TagBean> tags = new ArrayList<>();
        for (String name : names) {
            tags.add(new TagBean(name));
        }
        // The list goes back under the "tags" extra, where the send screens read it.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("tags", tags));
        // idle runs the main-thread work so the tag label is redrawn before the test checks it.
        idle();
    }

    /** Adds a photo through the picker, as the add cell of the grid starts it. */
    private static void pickPhoto(Activity activity, String path) {
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.grid_photos);
        // The add cell is the last grid position, so the index is count - 1; with no photos yet
        // that is 0.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent picker = startedForResult(activity);
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked(path));
        idle();
    }

    /** A new book made through the app's own call, as the create-book screen does. */
    private String newBook() {
        // A list holds the result because the anonymous callback cannot assign a local; the wait
        // below ends only once onSuccess has added the bean.
        final List<BaseBean<String>> out = new ArrayList<>();
        AppApi.createBook(app, "311", "光子嫩肤", "李娟", "上海悦美医疗美容医院", "680", "2026-01-05",
                new HttpHandler.ResponseCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> bean) {
                        out.add(bean);
                    }
                });
        waitUntil("book", () -> !out.isEmpty());
        // data carries the new book's id, which the send screen expects in the "result" extra.
        return out.get(0).data;
    }

    /**
     * Creates a new book, tags, a photo and privacy, sends the entry, then opens it and checks
     * each part.
     */
    @Test
    public void writeADiaryEntryIntoANewBookWithTagsPhotosAndPrivacy() throws Exception {
        SendBeautyDiaryActivity send = open(SendBeautyDiaryActivity.class, new Intent(app, SendBeautyDiaryActivity.class));
        // Opening while logged out leads to the login screen; after logging in as user 1, that
        // user's two books load.
        loginThroughScreen(send, "13800000001");
        waitUntil("books", () -> send.bookAdapter.getCount() == 2);

        // a book made on the create screen comes back selected
        tap(send.findViewById(R.id.tv_create_diary_book));
        Intent create = startedForResult(send);
        assertEquals(CreateBookActivity.class.getName(), create.getComponent().getClassName());
        String bookId = newBook();
        // Stands in for the create-book screen returning, with the id of the book just made.
        shadowOf(send).receiveResult(create, Activity.RESULT_OK, new Intent().putExtra("result", bookId));
        // The list grows from 2 to 3 books, and the new one becomes the selected book.
        waitUntil("new book selected", () -> send.bookAdapter.getCount() == 3
                && bookId.equals(send.bookAdapter.getSelectedDiaryId()));

        ((EditText) send.findViewById(R.id.edit_diary)).setText("术后第五天，红印淡了");
        chooseTags(send, R.id.rl_choose_tag, "护肤", "光子嫩肤");
        // Chosen tag names are shown joined by single spaces.
        assertEquals("护肤 光子嫩肤", text(send, R.id.tv_tags));
        pickPhoto(send, photo("day5.jpg"));
        // Turns privacy on, so the opened entry later shows the hidden status.
        tap(send.findViewById(R.id.ll_is_private));
        tap(send.findViewById(R.id.tv_send));
        waitUntil("sent", send::isFinishing);
        assertEquals("日记发表成功", latestToast());

        // the new entry opens: its text, photo and book, kept private
        PostDetailActivity entry = open(PostDetailActivity.class, started(PostDetailActivity.class));
        waitForText(entry, "术后第五天，红印淡了");
        assertEquals(1, ((AdapterView<?>) entry.findViewById(R.id.grid_photos)).getAdapter().getCount());
        assertEquals("光子嫩肤", text(entry, R.id.tv_book_title));
        assertEquals("隐藏", text(entry, R.id.tv_status));
    }

    /**
     * The chooser's two options open the two compose screens; a short post with one topic is then
     * sent.
     */
    @Test
    public void writeAShortPostChosenFromTheSendScreen() {
        login("13800000003", "123456");
        SendPostActivity chooser = open(SendPostActivity.class, new Intent(app, SendPostActivity.class));
        tap(chooser.findViewById(R.id.tv_beauty_post));
        started(SendBeautyDiaryActivity.class);
        // Choosing the diary option also finishes the chooser, so it is opened again for the
        // short-post option.
        assertTrue(chooser.isFinishing());
        chooser = open(SendPostActivity.class, new Intent(app, SendPostActivity.class));
        tap(chooser.findViewById(R.id.tv_say_post));

        SendSayActivity say = open(SendSayActivity.class, started(SendSayActivity.class));
        ((EditText) say.findViewById(R.id.edit_say)).setText("有人一起去健身吗");
        chooseTags(say, R.id.rl_choose_topic, "瘦身");
        tap(say.findViewById(R.id.tv_send));
        waitUntil("sent", say::isFinishing);
        assertEquals("发表成功", latestToast());

        PostDetailActivity post = open(PostDetailActivity.class, started(PostDetailActivity.class));
        waitForText(post, "有人一起去健身吗");
        // A post without photos or a book hides both the photo grid and the book block.
        assertEquals(View.GONE, post.findViewById(R.id.grid_photos).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.ll_book).getVisibility());
    }

    /**
     * Each tap of send fails on the first missing field: content, then tags, then book, then
     * photos.
     */
    @Test
    public void diaryChecksEachFieldInOrder() throws Exception {
        // a user without diary books yet
        login("13800000004", "123456");
        // opened from a circle whose tag has not loaded yet
        SendBeautyDiaryActivity send = open(SendBeautyDiaryActivity.class,
                new Intent(app, SendBeautyDiaryActivity.class).putExtra("tag", (TagBean) null));
        View sendButton = send.findViewById(R.id.tv_send);
        tap(sendButton);
        assertEquals("请输入内容", latestToast());
        ((EditText) send.findViewById(R.id.edit_diary)).setText("第一篇");
        tap(sendButton);
        assertEquals("请选择标签", latestToast());
        chooseTags(send, R.id.rl_choose_tag, "护肤");
        tap(sendButton);
        assertEquals("请选择日记本", latestToast());
        tap(send.findViewById(R.id.tv_create_diary_book));
        // The new book is the user's first, so the book list goes from 0 to 1.
        shadowOf(send).receiveResult(startedForResult(send), Activity.RESULT_OK, new Intent().putExtra("result", newBook()));
        waitUntil("book", () -> send.bookAdapter.getCount() == 1);
        tap(sendButton);
        assertEquals("请至少上传一张图片", latestToast());
        // All four checks failed, so the screen stays open.
        assertTrue(!send.isFinishing());
    }

    /**
     * A circle hands its tag in once; clearing it through the tag screen does not bring it back.
     */
    @Test
    public void shortPostChecksTextThenTagsAndTakesACircleTagOnce() {
        TagBean circle = new TagBean("变美心得");
        circle.label_id = "2";
        SendSayActivity say = open(SendSayActivity.class, new Intent(app, SendSayActivity.class).putExtra("tag", circle));
        loginThroughScreen(say, "13800000003");
        // The circle's tag is shown before anything is chosen.
        assertEquals("变美心得", text(say, R.id.tv_tags));

        tap(say.findViewById(R.id.tv_send));
        assertEquals("请输入内容", latestToast());
        ((EditText) say.findViewById(R.id.edit_say)).setText("分享心得");
        // Returning an empty list clears the circle tag, so the next send stops at the tag check.
        chooseTags(say, R.id.rl_choose_topic);
        tap(say.findViewById(R.id.tv_send));
        assertEquals("请选择标签", latestToast());

        // a circle not loaded yet hands in no tag
        SendSayActivity early = open(SendSayActivity.class, new Intent(app, SendSayActivity.class).putExtra("tag", (TagBean) null));
        // A null tag leaves the label empty.
        assertEquals("", text(early, R.id.tv_tags));
    }

    /**
     * Opened logged out, the diary screen starts login for result, and a cancelled login closes
     * it.
     */
    @Test
    public void cancellingTheLoginClosesTheDiaryScreen() {
        SendBeautyDiaryActivity send = open(SendBeautyDiaryActivity.class, new Intent(app, SendBeautyDiaryActivity.class));
        Intent login = startedForResult(send);
        shadowOf(send).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(send.isFinishing());
    }
}
