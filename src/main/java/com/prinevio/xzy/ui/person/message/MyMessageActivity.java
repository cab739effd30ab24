/*
 * Shows the message centre: a header with private-letter, comment/like and notice rows sits above
 * a paged list of activity messages. initView builds the list and the header, and initData then
 * attaches the adapter and creates the presenter. onRefresh, onLoadMore and onLoadError keep page
 * in step with the presenter's requests. The presenter replies through showRefreshData,
 * showMoreData, setLoadMoreEnabled, showEmpty and onLoadError. Tapping a message opens a post
 * detail or a web page, depending on its type.
 */
package com.prinevio.xzy.ui.person.message;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.ActivityBean;
import com.prinevio.xzy.presenter.message.MyMessagePresenter;
import com.prinevio.xzy.presenter.message.MyMessageView;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

public class MyMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, MyMessageView,
        PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    /**
     * These are the only ActivityBean.type values onItemClick acts on; tapping a message of any
     * other type does nothing.
     */
    private static final int TYPE_ACTIVITY = 1;
    private static final int TYPE_WEB = 2;

    private MessageAdapter adapter;

    private MyMessagePresenter presenter;

    private PtrListView listView;

    private MyMessageHeader header;

    private int page;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_listview);
        setTitle(R.string.person_message);
        setBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        // A transparent divider of zero height removes any visible gap between rows.
        listView.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        listView.setDividerHeight(0);

        initHeader();
        // isSelectable is false, so taps on the header never reach onItemClick, and its rows
        // handle their own clicks; it is added here, before initData sets the adapter, which older
        // Android versions require.
        listView.addHeaderView(header.getView(), null, false);
    }

    private void initHeader() {
        // Inflated without a parent; MyMessageHeader keeps this root and wires the row clicks
        // itself.
        header = new MyMessageHeader(LayoutInflater.from(this).inflate(R.layout.layout_my_message_header, null, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);

        presenter = new MyMessagePresenter(this, this);
    }

    @Override
    public void startLoad() {
        super.startLoad();
        showLoading();
        listView.startRefresh();
    }

    @Override
    public void showRefreshData(List<ActivityBean> list) {
        // Hides the loading shown by startLoad, and stops both spinners, because either could be
        // running when the first page returns.
        onFinish();
        listView.refreshComplete();
        listView.loadMoreComplete();
        adapter.setItems(list);
    }

    @Override
    public void showMoreData(List<ActivityBean> list) {
        listView.refreshComplete();
        listView.loadMoreComplete();
        adapter.addItems(list);
    }

    @Override
    public void setLoadMoreEnabled(boolean hasMoreData) {
        listView.setLoadMoreEnable(hasMoreData);
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void showEmpty(String code, String msg) {
        // Only the first page shows the fail view, which retries on click
        if (page == 1) {
            // Tapping the fail view reloads from page 1 through MessageRetryClickListener.
            showFailView(msg, 0, new MessageRetryClickListener(this));
        }
    }

    @Override
    public void onLoadError() {
        // Loading and both spinners are stopped on error so the list can take a new pull or
        // load-more; a failed later page is asked for again by the next load-more.
        onFinish();
        listView.refreshComplete();
        listView.loadMoreComplete();
        // Worked example: if page 3 fails, page drops back to 2, so the next onLoadMore asks for 3
        // again; a failed page 1 leaves page at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapter != null) {
            // position counts the header row; the adapter does not
            ActivityBean info = adapter.getItem(position - listView.getHeaderViewsCount());
            // With one header, the first message row arrives as position 1 and maps to item 0; a
            // null item ends the tap with no navigation.
            if (info == null) return;
            // Type 1 opens the post by aId, and type 2 opens url in WebActivity with the message
            // title; other values match no case and nothing happens.
            switch (info.type) {
                case TYPE_ACTIVITY:
                    PostDetailActivity.startPostDetail(this, info.aId);
                    break;
                case TYPE_WEB:
                    WebActivity.start(this, info.title, info.url);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 lets showEmpty show the retryable fail view when the first page comes
        // back empty.
        page = 1;
        presenter.loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request; onLoadError lowers it again if the request fails.
        page++;
        presenter.loadMore(page);
    }
}
