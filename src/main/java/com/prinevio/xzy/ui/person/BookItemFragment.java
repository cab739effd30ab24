/*
 * Shows one user's diary books in a paged pull-to-refresh list, as a page of LoginPersonFragment's
 * pager. newInstance stores the user id and a type, and only TYPE_MY_BOOKS makes the adapter
 * editable. refresh resets to page 1 and onLoadMore moves to the next page; both fetch through the
 * same API with BookListCallback. Item taps open the book's detail screen and menu taps open a
 * visibility dialog, while getScrollableView gives this list to the parent's drag layout.
 */
package com.prinevio.xzy.ui.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.DiaryBookAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.view.dialog.BookStatusDialog;
import com.prinevio.xzy.view.dialog.DeleteConfirmDialog;
import com.prinevio.xzy.view.drag.DragLayoutHelper;
import com.prinevio.xzy.view.ptr.PtrListView;

public class BookItemFragment extends BaseFragment implements DragLayoutHelper.DragScrollableListener, PtrListView.OnLoadMoreListener {
    public static final int TYPE_MY_BOOKS = 1;
    public static final int TYPE_OTHER_BOOKS = 2;

    PtrListView listView;
    DiaryBookAdapter adapter;

    /**
     * 1-based page number of the next fetch; refresh resets it and onLoadMore raises it before
     * loading.
     */
    int page = 1;

    private LoginPersonFragment parentFragment;

    private int type; //1标识自己进入 2标识其他人进入
    private String userId;


    public static BookItemFragment newInstance(String userId, int type) {
        BookItemFragment fragment = new BookItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews() {
        super.initViews();
        setContentLayout(R.layout.fragment_book_item);
        listView = (PtrListView) findView(R.id.listview);

        listView.setOnLoadMoreListener(this);

        listView.setOnItemClickListener(new BookItemClickListener(this));


        listView.setOnScrollListener(new BookItemScrollListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        userId = bundle.getString("userId");
        // Must be hosted as a child of LoginPersonFragment, or this cast fails.
        parentFragment = (LoginPersonFragment) getParentFragment();


        editable =  false;
        if (type == TYPE_MY_BOOKS) {
            editable = true;
        }

        adapter = new DiaryBookAdapter(getHostActivity(), editable);
        adapter.setStatusListener(new BookItemActionListener(this));
        listView.setAdapter(adapter);
        // page is still 1 on first setup, so the first load starts here; onResume refreshes again
        // once the list exists.
        if (page == 1) {
            refresh();
        }

    }

    @Override
    public void onResume() {

        super.onResume();
        if (listView != null) {
            refresh();
        }
    }


    /**
     * A null item opens nothing.
     */
    final void onBookClick(int pos) {
        DiaryBookBean bookBean = adapter.getItem(pos);
        if (bookBean != null) {
            BookDetailActivity.start(getHostActivity(), bookBean.diary_id);
        }
    }

    private BookStatusDialog statusDialog;
    boolean isOpen;
    boolean editable;

    /**
     * Example: status "1" opens the dialog in the open state; null or any other value opens it
     * closed.
     */
    final void onBookMenuClick(final int pos) {
        DiaryBookBean bookBean = adapter.getItem(pos);
        final String bookId = bookBean.diary_id;

        isOpen = false;
        if (bookBean.status != null) {
            if (TextUtils.equals("1", bookBean.status)) {

                isOpen = true;
            }
        }

        statusDialog = new BookStatusDialog(getHostActivity(), isOpen, new BookItemVisibilityListener(this, bookId, pos));
        statusDialog.show();
    }

    DeleteConfirmDialog deleteDialog;


    @Override
    public int getLoadingLayoutId() {
        return 0;
    }


    public void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {

        // Raised before the fetch, so the request asks for the following page, for example 1
        // becomes 2.
        page++;
        loadData();
    }

    private void loadData() {
        AppApi.getDiaryListByUid(getHostActivity(), userId, page, new BookListCallback(this));
    }

    /**
     * drag listener
     */
    @Override
    public View getScrollableView() {
        // updateTabSelection in LoginPersonFragment hands this fragment to the drag helper when
        // the books tab is selected.
        return listView;
    }


}
