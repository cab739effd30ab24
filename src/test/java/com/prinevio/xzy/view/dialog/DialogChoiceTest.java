/*
 * Shows three dialogs over a Robolectric activity and records every callback as a string in the
 * events list. Each test can then check which callbacks ran, and in what order, with one
 * comparison. The confirm dialog must stay silent on cancel. The action sheet reports either the
 * tapped row's index and text or a cancel. The book status dialog offers the opposite of the
 * book's current visibility, plus a delete. setUp builds a fresh activity for each test, and
 * JUnit's new instance per test gives each test an empty list.
 */
package com.prinevio.xzy.view.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A choice made in a dialog reaches the screen's callback, and only that choice.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogChoiceTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmDialogCallsBackOnlyOnConfirm() {
        // The fourth argument is null, and the test then expects the confirm button to read 确定.
        ConfirmDialog dialog = new ConfirmDialog(activity, "退出登录", "确定要退出吗？", null,
                new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        events.add("confirm");
                    }
                });
        dialog.show();
        // Cancel must close the dialog without calling onConfirm.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, events.size());

        // The same dialog object is shown again, so showing it a second time after a dismissal is
        // covered too.
        dialog.show();
        TextView confirm = (TextView) dialog.findViewById(R.id.comfirm_cancel);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[confirm]", events.toString());
    }

    @Test
    public void actionSheetReportsTheRowOrTheCancel() {
        ActionSheetDialog sheet = new ActionSheetDialog(activity);
        sheet.addItem("广告").addItem("色情低俗").addItem("其他");
        sheet.setListener(new ActionSheetDialog.ActionSheetListener() {
            @Override
            public void onItemSelected(int index, String item) {
                events.add(index + ":" + item);
            }

            @Override
            public void onSheetCancel() {
                events.add("cancel");
            }
        });
        sheet.show();
        // Runs the sheet's posted show work before its list is looked up by id.
        shadowOf(getMainLooper()).idle();
        ListView rows = (ListView) sheet.findViewById(R.id.menu_items);
        // Taps the second row through the shadow, which goes to the list's item-click listener.
        shadowOf(rows).performItemClick(1);
        // Advances the clock by one second, so delayed work queued by the tap has run before the
        // checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[1:色情低俗]", events.toString());
        // the sheet slides out, then its window goes
        assertFalse(sheet.isShowing());

        sheet.show();
        shadowOf(getMainLooper()).idle();
        // The cancel button appends "cancel" after the earlier row report; showing the sheet again
        // adds nothing.
        sheet.findViewById(R.id.menu_cancel).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("[1:色情低俗, cancel]", events.toString());
    }

    @Test
    public void bookStatusDialogOffersTheOtherStatusAndDelete() {
        BookStatusDialog.StatusCallback callback = new BookStatusDialog.StatusCallback() {
            @Override
            public void onStatusChanged(boolean toPublic) {
                events.add("public=" + toPublic);
            }

            @Override
            public void onDelete() {
                events.add("delete");
            }
        };
        // a public book is offered "隐藏"
        BookStatusDialog dialog = new BookStatusDialog(activity, true, callback);
        dialog.show();
        TextView status = (TextView) dialog.findViewById(R.id.tv_public);
        // The expected label is read from the to_hide string resource rather than written as a
        // literal.
        assertEquals(activity.getString(R.string.to_hide), status.getText().toString());
        status.performClick();
        // Tapping the status entry both reports the change and dismisses the dialog.
        assertFalse(dialog.isShowing());

        // For a hidden book, the status tap reports public=true, cancel reports nothing and delete
        // reports delete. After the public=false from the first dialog, that gives the expected
        // sequence of three.
        dialog = new BookStatusDialog(activity, false, callback);
        dialog.show();
        dialog.findViewById(R.id.tv_public).performClick();
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        dialog.show();
        dialog.findViewById(R.id.tv_delete).performClick();
        assertEquals("[public=false, public=true, delete]", events.toString());
    }
}
