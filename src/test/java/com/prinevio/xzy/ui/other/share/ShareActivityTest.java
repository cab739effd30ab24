/*
 * Reaches a diary book's share menu as a user would: from another user's page, through a tap on
 * one of their book rows, then the book page's header button, each hop built from the intent the
 * previous screen started. Menu items are found by their view tags inside the circular menu. One
 * test covers the five platform items, which answer with a toast and leave the menu open; collect,
 * which needs a login before it succeeds and closes the menu; and report, whose RESULT_OK is
 * handed back to the book page by hand. The book field holds that page across both menu openings.
 */
package com.prinevio.xzy.ui.other.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.other.OtherHomePageActivity;
import com.prinevio.xzy.ui.other.OtherTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The share menu of a diary book: sharing to the five platforms (stand-in), collect with login
 * first, report back to the book page.
 */
public class ShareActivityTest extends OtherTestSupport {

    /**
     * Kept as a field so openMenu can click its share button and the menu's result can be
     * delivered to it later.
     */
    private BookDetailActivity book;

    /** A user's page, the first book's page: the way a person reaches a book's share menu. */
    private BookDetailActivity openBook() {
        Intent userPage = new Intent(app, OtherHomePageActivity.class).putExtra("uid", "2").putExtra("name", "丽丽");
        OtherHomePageActivity page = Robolectric.buildActivity(OtherHomePageActivity.class, userPage).setup().get();
        waitForText(page, "假体隆鼻");
        View row = findText(page, "假体隆鼻");
        // The found text sits inside a row; climbing parents until the parent is the ListView
        // yields the row itself, which performItemClick needs together with its position.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView books = (ListView) row.getParent();
        books.performItemClick(row, books.getPositionForView(row), 0);
        Intent intent = nextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        BookDetailActivity book = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        settle();
        return book;
    }

    /** Taps the book page's share button and opens the menu it starts. */
    private ShareActivity openMenu(ShadowActivity.IntentForResult[] request) {
        // The menu is started for a result; the request goes into the caller's one-element array
        // so its intent can be passed back to receiveResult.
        book.findViewById(R.id.iv_header_right).performClick();
        request[0] = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity.class, request[0].intent).setup().get();
    }

    private static void tap(ShareActivity menu, String name) {
        ViewGroup circle = (ViewGroup) menu.findViewById(R.id.ciercle_menu);
        for (int i = 0; i < circle.getChildCount(); i++) {
            View item = circle.getChildAt(i);
            // Items are matched by tag, not by shown text; a name with no matching tag fails the
            // test.
            if (name.equals(item.getTag())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    @Test
    public void sharesCollectsWithLoginFirstAndReports() {
        book = openBook();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ShareActivity menu = openMenu(request);
        for (String platform : new String[]{"QQ空间", "微博", "微信", "朋友圈", "QQ"}) {
            tap(menu, platform);
            // Each platform answers with a toast naming it, and the menu stays open for the next
            // tap.
            assertEquals("暂时无法分享到" + platform, latestToast());
        }
        assertFalse(menu.isFinishing());

        // collect: the login comes first, then the collect is answered
        tap(menu, "收藏");
        loginThroughScreen(menu, "13800000001");
        tap(menu, "收藏");
        waitUntil("collected", () -> "收藏成功".equals(latestToast()));
        assertTrue(menu.isFinishing());

        // report: the book page gets RESULT_OK and shows its report reasons
        menu = openMenu(request);
        tap(menu, "举报");
        assertTrue(menu.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
        // Robolectric does not deliver results by itself: receiveResult hands the menu's code and
        // intent to the book page, and the idle lets the page show its reasons dialog.
        shadowOf(book).receiveResult(request[0].intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons.isShowing());
        assertNotNull(findDialogText(reasons, "垃圾广告"));
    }

    private static View findDialogText(Dialog dialog, String text) {
        // contentEquals compares against any CharSequence, so styled text in the dialog matches
        // too.
        for (android.widget.TextView view : shownTexts(dialog.getWindow().getDecorView())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }
}
