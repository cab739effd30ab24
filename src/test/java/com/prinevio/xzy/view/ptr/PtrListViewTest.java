/*
 * Builds a PtrListView with three rows in a Robolectric activity and counts onRefresh and
 * onLoadMore calls in two fields. Load-more is reached by clicking the footer view found by id
 * ptr_footer_content. The tests check three things: a refresh or load-more in progress blocks
 * further load-more until one of the completion methods runs; switching load-more off, or an empty
 * adapter, hides the footer and ignores its clicks; and only a long enough pull-down refreshes.
 * pull() builds the touch stream for the last case.
 */
package com.prinevio.xzy.view.ptr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.prinevio.xzy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list screens page through PtrListView: one refresh or load-more at a time, the completion
 * calls free it again, and the load-more switch turns the footer off on the last page.
 */
@RunWith(RobolectricTestRunner.class)
public class PtrListViewTest {

    private PtrListView listView;
    private View footer;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new PtrListView(activity);
        listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        listView.setOnLoadMoreListener(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[]{"日记一", "日记二", "日记三"}));
        activity.setContentView(listView);
        // Runs posted work before the footer is looked up by id.
        shadowOf(getMainLooper()).idle();
        footer = listView.findViewById(R.id.ptr_footer_content);
    }

    @Test
    public void loadMoreRunsOnceUntilCompleteAndStopsOnTheLastPage() {
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        // A second click while the first load is still open must not call onLoadMore again.
        footer.performClick();
        assertEquals(1, loads);

        listView.onLoadMoreComplete();
        footer.performClick();
        assertEquals(2, loads);

        // a short page: the callbacks complete and switch load-more off
        listView.loadMoreComplete();
        // Switching load-more off hides the footer and makes clicks do nothing; switching it back
        // on, a few lines below, restores the click.
        listView.setLoadMoreEnable(false);
        assertEquals(View.GONE, footer.getVisibility());
        footer.performClick();
        assertEquals(2, loads);

        listView.setLoadMoreEnable(true);
        footer.performClick();
        assertEquals(3, loads);
    }

    @Test
    public void aRefreshHoldsLoadMoreUntilItCompletes() {
        // autoRefresh calls onRefresh at once, and while that refresh is open a footer click is
        // ignored.
        listView.autoRefresh();
        assertEquals(1, refreshes);
        footer.performClick();
        assertEquals(0, loads);

        // stopRefresh ends the refresh, so the next footer click loads.
        listView.stopRefresh();
        footer.performClick();
        assertEquals(1, loads);
        listView.stopLoadMore();

        // Two more refresh cycles, through the refresh/refreshComplete and
        // startRefresh/onRefreshComplete pairs, each count one onRefresh, making 3 in all. The
        // stopLoadMore above has already freed load-more, so the next click makes 2 loads.
        listView.refresh();
        listView.refreshComplete();
        listView.startRefresh();
        listView.onRefreshComplete();
        assertEquals(3, refreshes);
        footer.performClick();
        assertEquals(2, loads);
    }

    @Test
    public void pullingDownFarEnoughRefreshes() {
        // The test expects a 20 px pull not to refresh and a 300 px pull to refresh once.
        pull(20);
        assertEquals(0, refreshes);
        pull(300);
        assertEquals(1, refreshes);
    }

    @Test
    public void anEmptyListOffersNoLoadMore() {
        // An empty adapter hides the footer even though load-more was never switched off.
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1));
        assertEquals(View.GONE, footer.getVisibility());
        footer.performClick();
        assertEquals(0, loads);
    }

    /**
     * Sends DOWN at y 10, then a MOVE every 10 px down to 10 + distance, then UP at that point.
     * Event times follow y, so the finger moves at 1 px per ms; for distance 20 the moves are at y
     * 10, 20 and 30, and the UP is at t + 40.
     */
    private void pull(int distance) {
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 10; y <= 10 + distance; y += 10) {
            listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + distance + 20, MotionEvent.ACTION_UP, 50, 10 + distance, 0));
        // Anything the release posted has run before the refresh count is read.
        shadowOf(getMainLooper()).idle();
    }
}
