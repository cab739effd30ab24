/*
 * Fills a TagFlowLayout with three TextView tags from a TagAdapter, preselects the first one
 * through the adapter, then taps the tag containers and checks the selected state of each tag
 * view. A tap on another tag moves the single selection there, a tap on the selected tag clears
 * it, and the listener receives the position of every tap.
 */
package com.prinevio.xzy.view.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Goods options: one option is selected at a time, the preselected one first; every tap is
 * reported with its position.
 */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void onlyOneTagIsSelectedAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        activity.setContentView(layout);
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("标准版", "豪华版", "尊享版")) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView view = new TextView(parent.getContext());
                view.setText(name);
                return view;
            }
        };
        final List<Integer> taps = new ArrayList<>();
        layout.setAdapter(adapter);
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                taps.add(position);
                return false;
            }
        });
        // Preselection goes through the adapter after setAdapter, and the layout's children must
        // show it right away.
        layout.getAdapter().setSelectedList(new int[]{0});
        assertSelected(layout, true, false, false);

        // getChildAt returns the layout's container for each tag, and it is that container which
        // gets the click.
        layout.getChildAt(1).performClick();
        assertSelected(layout, false, true, false);
        layout.getChildAt(2).performClick();
        assertSelected(layout, false, false, true);
        // Tapping the tag that is already selected deselects it, so no tag is left selected.
        layout.getChildAt(2).performClick();
        assertSelected(layout, false, false, false);
        // The listener returns false yet still gets all three taps, including the one that cleared
        // the selection.
        assertEquals("[1, 2, 2]", taps.toString());
    }

    /**
     * Each child of the layout is a ViewGroup whose first child is the adapter's TextView, and
     * selection is read from that inner view. The expected array therefore must not be longer than
     * the number of tags.
     */
    private static void assertSelected(TagFlowLayout layout, boolean... expected) {
        for (int i = 0; i < expected.length; i++) {
            View tag = ((ViewGroup) layout.getChildAt(i)).getChildAt(0);
            if (expected[i]) {
                assertTrue("tag " + i, tag.isSelected());
            } else {
                assertFalse("tag " + i, tag.isSelected());
            }
        }
    }
}
