/*
 * Exercises the diary book screens against the test server. It covers the detail page as the owner
 * and as another user, and the create and edit forms with their project chooser, hospital and
 * doctor suggestion lists and day picker. It also checks the rules for completing a form,
 * following the owner and deleting a book. Helpers turn a user id and project name into a book id,
 * open the detail page once its user is loaded, type as a user does and tap share menu entries.
 * Screens started for a result are run by hand: the test opens the started intent, acts in the
 * child, then returns the child's result.
 */
package com.prinevio.xzy.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.bean.ProjectTagsBean;
import com.prinevio.xzy.ui.other.share.ShareActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A diary book's page, creating a book, editing one; then the book rules (checks in
 * order, following the owner, deleting).
 */
public class BookTest extends GroupTestSupport {

    /**
     * Scans the books that booksOf returns for the user and gives the diary id of the first whose
     * label name equals the project. No match fails the test instead of returning null, so
     * openBook never receives a null id.
     */
    private String bookOf(String uid, String project) {
        for (DiaryBookBean book : booksOf(uid)) {
            if (project.equals(book.label_name)) {
                return book.diary_id;
            }
        }
        throw new AssertionError("no book " + project);
    }

    private BookDetailActivity openBook(String id) {
        BookDetailActivity book = open(BookDetailActivity.class, new Intent(app, BookDetailActivity.class).putExtra("bookId", id));
        // userId is filled in only once the page has loaded its book, so waiting on it keeps later
        // checks from reading an empty page.
        waitUntil("book", () -> book.userId != null);
        return book;
    }

    /** Types into a field the way a user does: focus first, then text. */
    private static void type(Activity activity, int id, String value) {
        EditText edit = (EditText) activity.findViewById(id);
        edit.requestFocus();
        edit.setText(value);
        // Idling the main looper runs whatever the text change posted, such as a suggestion
        // request, before the caller makes its next check.
        idle();
    }

    /** Taps the share menu entry with this title. */
    private static void tapMenu(ShareActivity share, String title) {
        ViewGroup menu = (ViewGroup) share.findViewById(R.id.ciercle_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Entries are matched by their view tag, not their visible text; the first match is
            // tapped and the search stops.
            if (title.equals(menu.getChildAt(i).getTag())) {
                tap(menu.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void ownerSeesTheBookSetsItHiddenEditsCollectsAndReports() {
        login("13800000001", "123456");
        // The book is looked up by project name, so the test does not depend on the id the server
        // assigns.
        String id = bookOf("1", "全切双眼皮");
        BookDetailActivity book = openBook(id);
        waitForText(book, "北京美丽整形医院");
        assertEquals("小美", text(book, R.id.tv_name));
        assertEquals("王明", text(book, R.id.tv_doctor));
        assertEquals("¥6800", text(book, R.id.tv_price));
        // the project's tag opens the circle of its project ("双眼皮")
        tap(findText(book, "全切双眼皮"));
        assertEquals("5", started(CircleActivity.class).getStringExtra("id"));
        assertEquals(2, book.adapter.getCount());
        // The logged-in account owns this book, so the follow button is hidden on its page.
        assertEquals(View.GONE, book.findViewById(R.id.tv_focus).getVisibility());

        // an entry row opens that entry
        tapRow(book.listView, 1);
        // Row 1 maps to adapter item 0 because position 0 is the list header; the started post
        // screen must carry that item's share_id.
        assertEquals(book.adapter.getItem(0).share_id, started(PostDetailActivity.class).getStringExtra("id"));

        // the owner hides the book
        assertEquals("公开", text(book, R.id.tv_status));
        // The status control opens a dialog. The label changes asynchronously, which is why the
        // test waits for the new status and only then reads the toast.
        tap(book.findViewById(R.id.ll_status));
        tap(latestDialog().findViewById(R.id.tv_public));
        waitUntil("hidden", () -> "隐藏".equals(text(book, R.id.tv_status)));
        assertEquals("已设为隐藏", latestToast());

        // edit opens the form with the book's values
        tap(book.findViewById(R.id.iv_edit));
        // The edit form is started for a result. Its extras carry the book id and the price as
        // plain digits, "6800", while the page shows "¥6800".
        Intent edit = startedForResult(book);
        assertEquals(EditBookActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("bookId"));
        assertEquals("6800", edit.getStringExtra("pay"));

        // collect, then report, through the share menu
        tap(book.findViewById(R.id.iv_header_right));
        Intent shareIntent = startedForResult(book);
        // The share screen is built from the intent the book started, so collecting and reporting
        // run inside it.
        ShareActivity share = open(ShareActivity.class, shareIntent);
        tapMenu(share, "收藏");
        waitUntil("collected", () -> "收藏成功".equals(latestToast()));
        tapMenu(share, "举报");
        // Reporting finishes the share screen with a result code only. Passing that code back with
        // null data makes the book page build its report dialog, and idling lets the dialog
        // appear.
        shadowOf(book).receiveResult(shareIntent, shadowOf(share).getResultCode(), null);
        idle();
        // Picks the third reason (position 2) in the report dialog's list and waits for the
        // server's confirmation toast.
        tapRow((ListView) book.reportDialog.findViewById(R.id.menu_items), 2);
        waitUntil("reported", () -> "举报成功，我们会尽快处理".equals(latestToast()));
    }

    @Test
    public void createBookFromProjectSuggestionsPriceAndDay() {
        // A controller, not the activity alone, is kept so window focus can be sent by hand after
        // the login screen returns.
        ActivityController<CreateBookActivity> screen = start(CreateBookActivity.class, new Intent(app, CreateBookActivity.class));
        CreateBookActivity create = screen.get();
        loginThroughScreen(create, "13800000003");
        // back on top after the login, the form gets the window's focus
        screen.windowFocusChanged(true);

        // the project from the chooser: 鼻部 > 隆鼻 > 假体隆鼻
        tap(create.findViewById(R.id.tv_project));
        Intent chooseIntent = startedForResult(create);
        ChooseProjectActivity choose = open(ChooseProjectActivity.class, chooseIntent);
        ListView big = (ListView) choose.findViewById(R.id.list_project_big);
        // Waits for the four top-level categories from the server; row 1 selects the second, whose
        // first sub-row holds the chosen tag.
        waitUntil("projects", () -> big.getAdapter().getCount() == 4);
        tapRow(big, 1);
        ListView small = (ListView) choose.findViewById(R.id.list_project_small);
        tap(((ViewGroup) row(small, 0).findViewById(R.id.tags)).getChildAt(0));
        assertTrue(choose.isFinishing());
        // The chooser finishes at the tag tap. Its result code and intent are handed back to the
        // form, which then shows the chosen project name.
        shadowOf(create).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("假体隆鼻", text(create, R.id.tv_project));

        // hospital and doctor come as suggestions while typing; a field focused again asks once
        create.findViewById(R.id.edit_hospital).requestFocus();
        // Each field is focused once and left before any typing, so type() below focuses fields
        // that have already been focused.
        create.findViewById(R.id.edit_doctor).requestFocus();
        type(create, R.id.edit_hospital, "北京");
        waitUntil("hospitals", () -> create.hospitalTipView.getVisibility() == View.VISIBLE);
        assertNotNull(create.hospitalTipView.getParent());
        tapRow((ListView) create.hospitalTipView.findViewById(R.id.listview), 0);
        assertEquals("北京美丽整形医院", text(create, R.id.edit_hospital));
        // After a suggestion is picked, waitForNetwork lets any request set off by the new text
        // finish. The list must then stay hidden, so filling in the field does not reopen the
        // suggestions.
        waitForNetwork();
        assertEquals(View.GONE, create.hospitalTipView.getVisibility());
        type(create, R.id.edit_doctor, "王");
        waitUntil("doctors", () -> create.doctorTipView.getVisibility() == View.VISIBLE);
        tapRow((ListView) create.doctorTipView.findViewById(R.id.listview), 0);
        assertEquals("王明", text(create, R.id.edit_doctor));
        type(create, R.id.edit_price, "9800");

        // the day from the picker
        tap(create.findViewById(R.id.tv_day));
        // Confirming without turning the wheels takes the picker's default, which must be today,
        // shown as yyyy-MM-dd.
        tap(create.dayDialog.findViewById(R.id.tv_pick_confirm));
        assertFalse(create.dayDialog.isShowing());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), text(create, R.id.tv_day));

        tap(create.findViewById(R.id.tv_complete));
        waitUntil("created", create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The form returns the new book's id under "result", and it must match the book listed for
        // user "3" under the chosen project.
        assertEquals(bookOf("3", "假体隆鼻"), shadowOf(create).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void editBookEnablesCompleteOnAChangeAndTheBookShowsIt() {
        login("13800000001", "123456");
        BookDetailActivity book = openBook(bookOf("1", "光子嫩肤"));
        tap(book.findViewById(R.id.iv_edit));
        Intent editIntent = startedForResult(book);
        ActivityController<EditBookActivity> screen = start(EditBookActivity.class, editIntent);
        screen.windowFocusChanged(true);
        EditBookActivity edit = screen.get();
        assertEquals("上海悦美医疗美容医院", text(edit, R.id.edit_hospital));
        assertEquals("李娟", text(edit, R.id.edit_doctor));
        assertEquals("680", text(edit, R.id.edit_price));
        assertEquals("光子嫩肤", text(edit, R.id.tv_project));
        // With every field holding the book's saved values, complete stays disabled.
        assertFalse(edit.completeView.isEnabled());

        edit.findViewById(R.id.edit_doctor).requestFocus();
        edit.findViewById(R.id.edit_hospital).requestFocus();
        type(edit, R.id.edit_doctor, "张");
        // Any edit enables complete at once, before the doctor suggestions for the typed text
        // arrive.
        assertTrue(edit.completeView.isEnabled());
        waitUntil("doctors", () -> edit.doctorTipView.getVisibility() == View.VISIBLE);
        tapRow((ListView) edit.doctorTipView.findViewById(R.id.listview), 0);
        waitForNetwork();
        assertEquals(View.GONE, edit.doctorTipView.getVisibility());
        tap(edit.findViewById(R.id.tv_complete));
        waitUntil("saved", edit::isFinishing);

        // Only the result code is returned; the book page reloads and shows the doctor picked from
        // the suggestions.
        shadowOf(book).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitUntil("shown", () -> "张伟".equals(text(book, R.id.tv_doctor)));
    }

    @Test
    public void formsStayOpenAfterACancelledLogin() {
        ActivityController<CreateBookActivity> create = start(CreateBookActivity.class, new Intent(app, CreateBookActivity.class));
        // Opened without a login, each form starts the login screen for a result. Cancelling it
        // must leave the form open and working, as the suggestion list still appears.
        shadowOf(create.get()).receiveResult(startedForResult(create.get()), Activity.RESULT_CANCELED, null);
        create.windowFocusChanged(true);
        type(create.get(), R.id.edit_hospital, "北京");
        waitUntil("hospitals", () -> create.get().hospitalTipView.getVisibility() == View.VISIBLE);
        // No bookId extra here; the edit form must still survive the cancelled login without
        // finishing.
        ActivityController<EditBookActivity> edit = start(EditBookActivity.class, new Intent(app, EditBookActivity.class));
        shadowOf(edit.get()).receiveResult(startedForResult(edit.get()), Activity.RESULT_CANCELED, null);
        edit.windowFocusChanged(true);
        assertFalse(create.get().isFinishing() || edit.get().isFinishing());
    }

    @Test
    public void createChecksEachFieldInOrder() {
        login("13800000003", "123456");
        CreateBookActivity create = open(CreateBookActivity.class, new Intent(app, CreateBookActivity.class));
        View complete = create.findViewById(R.id.tv_complete);
        // Each tap reports only the first missing field, in the order project, hospital, doctor,
        // price, day, so filling them one by one walks through every message.
        tap(complete);
        assertEquals("请选择项目", latestToast());
        ProjectTagsBean project = new ProjectTagsBean();
        project.nid = "311";
        project.name = "光子嫩肤";
        tap(create.findViewById(R.id.tv_project));
        // Feeds a ProjectTagsBean straight back as the chooser's result, skipping the chooser
        // screen itself.
        shadowOf(create).receiveResult(startedForResult(create), Activity.RESULT_OK, new Intent().putExtra("result", project));
        tap(complete);
        assertEquals("请输入医院名称", latestToast());
        type(create, R.id.edit_hospital, "本地诊所");
        tap(complete);
        assertEquals("请输入医生姓名", latestToast());
        type(create, R.id.edit_doctor, "李医生");
        tap(complete);
        assertEquals("请输入花费金额", latestToast());
        type(create, R.id.edit_price, "500");
        tap(complete);
        assertEquals("请选择手术日期", latestToast());
        // The day is never picked, so the last tap still fails and the form stays open.
        assertFalse(create.isFinishing());
    }

    @Test
    public void followingTheOwnerFollowsThenUnfollows() {
        login("13800000003", "123456");
        BookDetailActivity book = openBook(bookOf("1", "全切双眼皮"));
        TextView focus = (TextView) book.findViewById(R.id.tv_focus);
        assertEquals("+关注", focus.getText().toString());
        tap(focus);
        waitUntil("followed", () -> "已关注".equals(focus.getText().toString()));
        tap(focus);
        waitUntil("unfollowed", () -> "+关注".equals(focus.getText().toString()));
        // After the unfollow, the app-wide set of followed users no longer holds the owner "1".
        assertFalse(com.prinevio.xzy.base.BaseApp.focusUser.isContain("1"));
    }

    @Test
    public void theOwnerDeletesTheBookAfterConfirming() {
        login("13800000001", "123456");
        BookDetailActivity book = openBook(bookOf("1", "光子嫩肤"));
        tap(book.findViewById(R.id.ll_status));
        tap(latestDialog().findViewById(R.id.tv_delete));
        // The second dialog is the delete confirmation; tapping its comfirm_cancel entry carries
        // out the deletion.
        tap(latestDialog().findViewById(R.id.comfirm_cancel));
        waitUntil("deleted", book::isFinishing);
        assertEquals("删除成功", latestToast());
        // After the deletion, exactly one book is still listed for user "1".
        assertEquals(1, booksOf("1").size());
    }
}
