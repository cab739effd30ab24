/*
 * Turns a ListView into a list with pull-to-refresh and load-more. A pull at the top raises the
 * top padding by half the finger's travel: onTouchEvent keeps this in pullOffset and refreshState,
 * and dispatchDraw paints the hint text into that padding. Releasing past headerHeight calls
 * autoRefresh, which holds the padding open until refreshComplete. Scroll callbacks, the footer
 * tap and adapter changes all lead into loadMore and updateFooter, where loadingMore blocks a
 * second request until loadMoreComplete.
 */
package com.prinevio.xzy.view.ptr;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevio.xzy.R;

/**
 * ListView with pull-to-refresh and load-more.
 * 下拉刷新的提示画在列表上方留出的 padding 里，不占列表的位置，所以 onItemClick 的 position 不受影响；
 * 加载更多是一个不可选的 footer，滚到底部或点击它时触发。
 */
public class PtrListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The state goes from NORMAL to READY while pulled to headerHeight or more, and to REFRESHING
     * on release or autoRefresh; REFRESHING blocks both the pull gesture and loadMore.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;
    /** 下拉阻尼：手指移动 2 像素，头部露出 1 像素 */
    private static final float PULL_RATIO = 2f;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnScrollListener scrollListener;

    private int refreshState = STATE_NORMAL;
    private boolean loadMoreEnable = true;
    private boolean loadingMore = false;
    private int scrollState = SCROLL_STATE_IDLE;

    /**
     * Top padding at construction; setPullOffset always adds pullOffset to it rather than to the
     * current padding.
     */
    private int basePaddingTop;
    private int headerHeight;
    private int pullOffset;
    /**
     * lastY is -1 between gestures; a MOVE arriving with no recorded DOWN takes its own position
     * as the start, so its delta is 0.
     */
    private float lastY = -1;
    /**
     * True once this gesture has moved the header, so its UP ends the pull instead of reaching the
     * list as a tap.
     */
    private boolean pulling;
    private Paint headerPaint;

    private View footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerText;

    private ListAdapter dataAdapter;
    private DataSetObserver dataObserver = new FooterDataObserver(this);

    public PtrListView(Context context) {
        super(context);
        init(context);
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PtrListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        basePaddingTop = getPaddingTop();
        // Example: at density 3, headerHeight is 56 × 3 = 168 px, so a pull needs 336 px of finger
        // travel to become READY.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                getResources().getDisplayMetrics());
        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(Color.GRAY);
        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));

        footerView = LayoutInflater.from(context).inflate(R.layout.ptr_list_footer, this, false);
        footerContent = footerView.findViewById(R.id.ptr_footer_content);
        footerProgress = footerView.findViewById(R.id.ptr_footer_progress);
        footerText = (TextView) footerView.findViewById(R.id.ptr_footer_text);
        footerContent.setOnClickListener(new FooterClickListener(this));
        // Added unselectable, so the footer row takes no item click; only footerContent inside it
        // is ever hidden, the row stays in the list.
        addFooterView(footerView, null, false);
        // No listener or adapter exists yet, so this hides the footer content from the start.
        updateFooter();

        // Registers through super because the overridden setOnScrollListener only stores the
        // caller's listener.
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // Setting or removing the listener changes canLoadMore, so the footer is recomputed.
        updateFooter();
    }

    /**
     * 是否还能加载更多；关闭后 footer 隐藏，滚到底部也不再触发。
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        updateFooter();
    }

    /** 显示刷新头部并立即回调 onRefresh */
    public void autoRefresh() {
        // Opens the padding to headerHeight before onRefresh runs, so the header already shows
        // when the listener starts loading.
        setRefreshState(STATE_REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void refresh() {
        autoRefresh();
    }

    public void startRefresh() {
        autoRefresh();
    }

    /** 刷新结束，收起头部 */
    public void refreshComplete() {
        setRefreshState(STATE_NORMAL);
        updateFooter();
    }

    public void onRefreshComplete() {
        refreshComplete();
    }

    public void stopRefresh() {
        refreshComplete();
    }

    /** 加载更多结束 */
    public void loadMoreComplete() {
        // Clears the guard set in loadMore so the next bottom reach or footer tap can ask for
        // another page.
        loadingMore = false;
        updateFooter();
    }

    public void onLoadMoreComplete() {
        loadMoreComplete();
    }

    public void stopLoadMore() {
        loadMoreComplete();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (dataAdapter != null) {
            dataAdapter.unregisterDataSetObserver(dataObserver);
        }
        dataAdapter = adapter;
        if (dataAdapter != null) {
            dataAdapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // 自己要监听滚动来加载更多，外部的监听转发过去
        this.scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // Remembered so onScroll can tell scrolling by the user from scroll callbacks during
        // layout.
        scrollState = state;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, state);
        }
        if (state == SCROLL_STATE_IDLE && isAtEnd()) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // 只在用户滚动时触发，布局时不触发
        if (scrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadMore();
        }
    }

    /**
     * getCount includes the footer, so this holds once the footer row has come into view.
     */
    private boolean isAtEnd() {
        int count = getCount();
        return count > 0 && getLastVisiblePosition() >= count - 1;
    }

    /**
     * Counts rows on the caller's adapter, not ListView's wrapper, so the footer alone never
     * counts as data.
     */
    private boolean hasRows() {
        return dataAdapter != null && dataAdapter.getCount() > 0;
    }

    private boolean canLoadMore() {
        return loadMoreEnable && loadMoreListener != null && hasRows();
    }

    /**
     * Every trigger passes through here; repeated calls return at once while a page or a refresh
     * is in flight, and the footer shows the loading state before onLoadMore runs.
     */
    final void loadMore() {
        if (!canLoadMore() || loadingMore || refreshState == STATE_REFRESHING) {
            return;
        }
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    final void updateFooter() {
        // Returns early until init has looked up the footer views.
        if (footerContent == null) {
            return;
        }
        // The content shows only when loading is enabled, a listener is set and the adapter has
        // rows; otherwise it is GONE.
        if (canLoadMore()) {
            footerContent.setVisibility(View.VISIBLE);
            footerProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
            footerText.setText(loadingMore ? R.string.ptr_loading_more : R.string.ptr_load_more);
        } else {
            footerContent.setVisibility(View.GONE);
        }
    }

    /**
     * Only REFRESHING and NORMAL move the offset; READY keeps the offset the finger left and just
     * repaints.
     */
    private void setRefreshState(int state) {
        refreshState = state;
        if (state == STATE_REFRESHING) {
            setPullOffset(headerHeight);
        } else if (state == STATE_NORMAL) {
            setPullOffset(0);
        }
        invalidate();
    }

    /**
     * Negative offsets become 0, so an upward move can close the header but never shrink the
     * padding below basePaddingTop.
     */
    private void setPullOffset(int offset) {
        pullOffset = Math.max(0, offset);
        setPadding(getPaddingLeft(), basePaddingTop + pullOffset, getPaddingRight(), getPaddingBottom());
    }

    /**
     * At the top means position 0 is shown and its view starts at or below the base padding; a
     * list with no child views also counts.
     */
    private boolean isContentAtTop() {
        if (getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= basePaddingTop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a refresh listener, or while refreshing, every event goes straight to ListView.
        if (refreshListener == null || refreshState == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A downward move at the top opens the header; once it is open, upward moves are
                // taken too so the user can push it shut, and returning true keeps the list from
                // scrolling meanwhile.
                if (isContentAtTop() && (deltaY > 0 || pullOffset > 0)) {
                    pulling = true;
                    // A 30 px move adds 15 px; each step is truncated, so a move of 1 px adds
                    // nothing.
                    setPullOffset(pullOffset + (int) (deltaY / PULL_RATIO));
                    refreshState = pullOffset >= headerHeight ? STATE_READY : STATE_NORMAL;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulling) {
                    pulling = false;
                    if (refreshState == STATE_READY) {
                        // Released at READY starts the refresh and keeps the header open; a
                        // shorter pull snaps it shut.
                        autoRefresh();
                    } else {
                        setRefreshState(STATE_NORMAL);
                    }
                    // 让列表取消按下状态
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    // Sending a copy leaves the caller's event unchanged; without this, the UP
                    // would reach ListView after its DOWN and could click the row under the
                    // finger.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pullOffset > 0) {
            int textRes;
            if (refreshState == STATE_REFRESHING) {
                textRes = R.string.ptr_refreshing;
            } else if (refreshState == STATE_READY) {
                textRes = R.string.ptr_release_to_refresh;
            } else {
                textRes = R.string.ptr_pull_to_refresh;
            }
            // Centres the text in the band from basePaddingTop to basePaddingTop + pullOffset:
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // from the band's middle by half the text height.
            float y = basePaddingTop + pullOffset / 2f - (headerPaint.descent() + headerPaint.ascent()) / 2f;
            canvas.drawText(getResources().getString(textRes), getWidth() / 2f, y, headerPaint);
        }
    }
}
