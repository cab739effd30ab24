/*
 * Lists the user's collected diary books in a pull-to-refresh list with paging, using
 * DiaryBookAdapter for the rows and PostCollectCallback for the responses. onRefresh and
 * onLoadMore set the page counter and request the "diary" collection. The callback fills the
 * adapter and rolls the counter back on failure. The list reloads when the fragment is created and
 * on every resume, and tapping an item opens its book detail. Results for the publish and edit
 * request codes either reload from page 1 or only redraw the current rows.
 */
package com.prinevio.xzy.ui.person.collect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DiaryBookAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * 日志收藏
 */
public class PostCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener, PtrListView.OnLoadMoreListener {

    /**
     * Request codes handled in onActivityResult: a successful edit only redraws the list, and a
     * successful publish reloads it from page 1.
     */
    public static final int REQUEST_POST_EDIT = 4;
    public static final int REQUEST_POST_PUBLISH = 5;

    /**
     * This field, adapter and page are package-private so that PostCollectCallback can update
     * them.
     */
    PtrListView listView;

    DiaryBookAdapter adapter;
    /**
     * 1-based number of the latest requested page. It is incremented before a load-more and
     * decremented by the callback if that page fails.
     */
    int page = 1;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        pageName = getString(R.string.collectPostFragment);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.fragment_group_items);

        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtils.setListEmptyView(getHostActivity(), listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new DiaryBookAdapter(getHostActivity(), false);
        listView.setAdapter(adapter);
        listView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // listView is null until initView has run, so an early resume does nothing.
        if (listView != null) {
            listView.refresh();
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiaryBookBean diaryBook = adapter.getItem(position);
        if (diaryBook != null) {
            BookDetailActivity.start(getHostActivity(), diaryBook.diary_id);
        }
    }

    /**
     * 通知列表数据失效并重绘
     */
    public void invalidateList() {
        // adapter is created in onActivityCreated; before that there is nothing to redraw.
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    private void loadData() {
        AppApi.getUserCollect(getHostActivity(), "diary", page, new PostCollectCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_POST_PUBLISH) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful publish drops the loaded pages and reloads the list from page 1.
                onRefresh();
            }
        } else if (requestCode == REQUEST_POST_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful edit keeps the loaded items and only redraws them.
                invalidateList();
            }
        } else {
            // Other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
