/*
 * Shows the paged list of comments and likes the user received. initView creates listView, and
 * initData then attaches the adapter to it and creates the presenter, so initView must run first.
 * onRefresh and onLoadMore keep page in step with what is requested from the presenter. The
 * presenter answers through showRefreshData, which replaces the items; showMoreData, which
 * appends; setLoadMoreEnabled; and showEmpty. Tapping a row opens that entry's post detail by its
 * id.
 */
package com.prinevio.xzy.ui.person.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.CommentLikeBean;
import com.prinevio.xzy.presenter.message.CommentLikePresenter;
import com.prinevio.xzy.presenter.message.CommentLikeView;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

import java.util.List;

public class CommentLikeActivity extends BaseActivity implements AdapterView.OnItemClickListener, CommentLikeView,
        PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    private CommentLikeAdapter adapter;

    private CommentLikePresenter presenter;

    private PtrListView listView;

    private int page;

    @Override
    public void initView() {
        super.initView();

        setContentView(R.layout.activity_listview);
        setTitle(R.string.comment_like);
        setBackButton();

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        adapter = new CommentLikeAdapter(this);
        listView.setAdapter(adapter);

        presenter = new CommentLikePresenter(this, this);
    }

    @Override
    public void startLoad() {
        super.startLoad();
        showLoading();
        // The full-screen loading shown here is hidden again by onFinish when the first page
        // arrives.
        listView.startRefresh();
    }

    @Override
    public void showRefreshData(List<CommentLikeBean> list) {
        // Both spinners are stopped because this reply can follow a pull-to-refresh while a
        // load-more was also pending.
        onFinish();
        listView.refreshComplete();
        listView.loadMoreComplete();
        adapter.setItems(list);
    }

    @Override
    public void showMoreData(List<CommentLikeBean> list) {
        // Loading is left alone here, since only startLoad shows it and it belongs to the first
        // page.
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
        // Only the first page shows the empty view
        if (page == 1) {
            showFailView("您还没有收到任何评论或赞哦", R.drawable.toy3);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapter != null) {
            // position is used directly as the adapter index because this list adds no header
            // view, unlike MyMessageActivity.
            PostDetailActivity.startDiaryDetail(this, adapter.getItem(position).id);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes showEmpty treat the next empty answer as a first page.
        page = 1;
        presenter.loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so showEmpty sees a value above 1 for later pages;
        // for example, after a refresh page is 1 and the first load-more asks for page 2.
        page++;
        presenter.loadMore(page);
    }
}
