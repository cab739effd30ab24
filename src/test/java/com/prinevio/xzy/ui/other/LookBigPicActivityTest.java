/*
 * Opens the photo viewer from a diary post's photo in search results and checks its "n/total"
 * counter, the page it opens at, and that one tap on the shown photo finishes the activity while
 * the process keeps running. A helper finds the page actually on screen, because ViewPager keeps
 * neighbouring pages attached as children too.
 */
package com.prinevio.xzy.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.search.SearchActivity;
import com.prinevio.xzy.view.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/**
 * The big picture viewer, from a post's photo in the search results: "n/total" pages, and a tap
 * closes it with the app still running.
 */
public class LookBigPicActivityTest extends OtherTestSupport {

    /**
     * Child index does not match item index in a ViewPager, so the shown page is the child whose
     * left edge equals the scroll offset, e.g. item 0 at left 0 while scrollX is 0; it throws when
     * none lines up.
     */
    private static PhotoView shownPhoto(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return (PhotoView) page.findViewById(R.id.photo);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void photoPagesCountAndATapClosesTheViewer() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class))
                .setup().get();
        ((EditText) search.findViewById(R.id.edit_search)).setText("隆鼻");
        // Idling the main looper runs the work the text change posted before the diary tab is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.tv_diary).performClick();
        waitForText(search, "一个月，鼻子挺了很多。");
        View row = findText(search, "一个月，鼻子挺了很多。");
        // Climbs from the matched text to the first ancestor holding the photo strip; with no such
        // ancestor, the cast of a non-View parent throws.
        while (row.findViewById(R.id.photos) == null) {
            row = (View) row.getParent();
        }
        ViewGroup photos = (ViewGroup) row.findViewById(R.id.photos);
        assertEquals(2, photos.getChildCount());
        // Tapping the second of two photos must open the viewer at item 1.
        photos.getChildAt(1).findViewById(R.id.image).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(LookBigPicActivity.class.getName(), intent.getComponent().getClassName());

        LookBigPicActivity viewer = Robolectric.buildActivity(LookBigPicActivity.class, intent).setup().get();
        TextView counter = (TextView) viewer.findViewById(R.id.tv_pos);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        // The counter is 1-based: item 1 of 2 reads "2/2".
        assertEquals("2/2", counter.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // Switching without a smooth scroll, then idling, lets the page-change listener update the
        // counter.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", counter.getText().toString());

        // one tap on the photo: the viewer closes, the process lives on
        PhotoView photo = shownPhoto(pager);
        // Picasso hands its pictures over in batches a moment later: the clock must run on
        waitWhileClockRuns("picture loaded", () -> photo.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make one tap; both events share down time t.
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Running the clock a full second lets a delayed single-tap confirmation fire, which a
        // gesture detector holds back while it waits for a possible second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
