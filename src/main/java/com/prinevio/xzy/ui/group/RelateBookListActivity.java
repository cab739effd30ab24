/*
 * Shows a paged, pull-to-refresh list of diary books tied to one book id from the launch intent,
 * and opens BookDetailActivity for a tapped row. Refresh resets pageIndex to 1 and load-more
 * advances it. Both then call loadBooks, which sends pageIndex and bookId to
 * AppApi.getDiaryListByClassId with a RelateBookListCallback bound to this activity.
 */
package com.prinevio.xzy.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.RelateBookListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.view.ptr.PtrListView;

public class RelateBookListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, PtrListView.OnRefreshListener,
        PtrListView.OnLoadMoreListener {

    PtrListView listView;
    RelateBookListAdapter adapter;

    private String bookId;
    // 当前页码
    int pageIndex = 1;

    /**
     * Launch helper. Both extras are read back in initData: "title" for the header and "id" as
     * bookId.
     */
    public static void start(Context context, String title, String id) {
        Intent intent = new Intent(context, RelateBookListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_relate_book_list);

        setBackButton();
        listView = (PtrListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        AppUtils.initListView(this, listView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras there is no book id to query, so the screen closes before the adapter is
        // created.
        if (extras == null) {
            finish();
            return;
        }
        setHeaderTitle(extras.getString("title"));
        bookId = extras.getString("id");
        adapter = new RelateBookListAdapter(this);
        listView.setAdapter(adapter);
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        DiaryBookBean bean = adapter.getItem(position);
        // A null item from the adapter is skipped rather than opened.
        if (null != bean) {
            BookDetailActivity.start(this, bean.diary_id);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadBooks();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so loadBooks asks for the next page. After a
        // refresh, the first load-more asks for page 2.
        pageIndex++;
        loadBooks();
    }

    private void loadBooks() {
        // pageIndex is read at call time, so onRefresh and onLoadMore must set it before calling
        // here.
        AppApi.getDiaryListByClassId(this, bookId, pageIndex,
                new RelateBookListCallback(this));
    }
}
