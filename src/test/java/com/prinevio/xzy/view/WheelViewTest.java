/*
 * Drives a WheelView inside a Robolectric activity. It checks that the first row is selected once
 * data is set, and that setDefault moves to a valid index but leaves the selection alone for
 * indexes out of range. It then checks that a slow upward drag of one row settles on the next row
 * and reports it once through onEndSelect. The main looper is idled after setData and after the
 * drag, so work the wheel has posted has run before each assertion.
 */
package com.prinevio.xzy.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wheel of the sex, city and date pickers: its default, and the row it comes to rest on after
 * a drag, which it reports.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void defaultAndDraggedSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        activity.setContentView(wheel);
        wheel.setData(new ArrayList<>(Arrays.asList("北京", "上海", "广东", "浙江")));
        // Runs posted work such as the first layout before anything is read; the test expects row
        // 0 to be selected by default.
        shadowOf(getMainLooper()).idle();
        assertEquals("北京", wheel.getSelectedText());

        wheel.setDefault(2);
        assertEquals("广东", wheel.getSelectedText());
        // an unknown value (e.g. no sex set yet) keeps the current row
        wheel.setDefault(-1);
        // 4 is one past the last index of the four rows, so, like -1, it must leave 广东 selected.
        wheel.setDefault(4);
        assertEquals("广东", wheel.getSelectedText());

        // Each end-of-selection report is kept as "id:text", so one string comparison checks both
        // how many reports came and which row they named.
        final List<String> ended = new ArrayList<>();
        wheel.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void onEndSelect(int id, String text) {
                ended.add(id + ":" + text);
            }

            @Override
            public void onSelecting(int id, String text) {
            }
        });
        // drag up slowly by one row
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                activity.getResources().getDisplayMetrics());
        // The test treats 40 dp, converted to pixels with the display density, as the height of
        // one row. The events are 500 ms apart, so the drag is slow.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        // The finger moves half a row and then the full row, so the wheel sees a gradual move
        // rather than one jump.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 50, 150 - row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, 150 - row, 0));
        // The finger is released at the same y as the last move, so it is at rest when it lifts.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 50, 150 - row, 0));
        // Advances the main looper's clock by one second, so delayed work started by the release
        // has run before the listener output is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        // There is exactly one report, for row 3 (浙江), the row after 广东, which the upward drag
        // reached.
        assertEquals("[3:浙江]", ended.toString());
        assertEquals("浙江", wheel.getSelectedText());
    }
}
