/*
 * Shows the paged notification list using activity_notify and NotifyListAdapter. onRefresh resets
 * page to 1 and onLoadMore advances it before each presenter request. The presenter's replies
 * replace or append items and toggle load-more. Tapping a notification opens its url in
 * WebActivity under a fixed title. An empty first page shows a fixed empty message with an image.
 */
package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.NotifyListAdapter;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.NotifyBean;
import com.prinevio.xzy.presenter.message.NotifyPresenter;
import com.prinevio.xzy.presenter.message.NotifyView;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

public class NotifyActivity extends BaseActivity implements AdapterView.OnItemClickListener, NotifyView,
        PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    private NotifyListAdapter adapter;

    private NotifyPresenter presenter;

    private PtrListView listView;

    private int page;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_notify);
        setHeaderTitle("通知");
        setBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        adapter = new NotifyListAdapter(this);
        listView.setAdapter(adapter);

        presenter = new NotifyPresenter(this, this);
    }

    @Override
    public void startLoad() {
        super.startLoad();
        showLoading();
        // The loading shown here is hidden by onFinish once showRefreshData delivers the first
        // page.
        listView.startRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapter != null) {
            // position indexes the adapter directly because this list adds no header view.
            NotifyBean notifyBean = adapter.getItem(position);
            WebActivity.start(this, "订单详情", notifyBean.url);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showEmpty treat an empty reply as the first page.
        page = 1;
        presenter.loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // For example, after a refresh page is 1, so the first load-more asks for page 2.
        page++;
        presenter.loadMore(page);
    }

    @Override
    public void showRefreshData(List<NotifyBean> list) {
        // Both spinners are stopped because this reply can arrive while a load-more is also
        // pending.
        onFinish();
        listView.refreshComplete();
        listView.loadMoreComplete();
        adapter.setItems(list);
    }

    @Override
    public void showMoreData(List<NotifyBean> list) {
        listView.refreshComplete();
        listView.loadMoreComplete();
        // New items follow the existing ones; loading is not hidden here, because only startLoad
        // shows it.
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
        // Only the first page shows the empty view
        if (page == 1) {
            // An empty reply for any later page shows nothing, and the list keeps the items it
            // already has.
            showFailView("您还没有收到任何通知哦", R.drawable.toy3);
        }
    }
}
