/*
 * Shows one pageable list of group posts, either hot, new or followed, chosen by the "type"
 * argument that newInstance stores. initViews wires the list's load-more, click and scroll
 * listeners, and initData then reads the type, attaches a PostAdapter and calls reload, so
 * initData relies on listView already being set. reload and onLoadMore only adjust the shared page
 * counter before loadPosts sends the sort key and page to AppApi, with a callback object holding
 * this fragment. Follow and unfollow actions reach it from the adapter through SelectionCallback,
 * and login and post-detail results return through onActivityResult.
 */
package com.prinevio.xzy.ui.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.adapter.PostAdapter;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.callback.SelectionCallback;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.view.drag.DragLayoutHelper;
import com.prinevio.xzy.view.dialog.ConfirmDialog;
import com.prinevio.xzy.view.ptr.PtrListView;

public class GroupItemsFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, SelectionCallback,
        DragLayoutHelper.DragScrollableListener, PtrListView.OnLoadMoreListener {

    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;
    public static final int TYPE_FOCUS = 3;

    public static final int REQUEST_LOGIN = 0x04;
    public static final int REQUEST_POST_DETAIL = 0x06;

    /**
     * The type is read back from the same "type" key in initData, and any value other than
     * TYPE_HOT or TYPE_FOCUS is loaded with the "new" sort.
     */
    public static GroupItemsFragment newInstance(int type) {
        GroupItemsFragment fragment = new GroupItemsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    int type;
    PtrListView listView;
    PostAdapter adapter;
    /**
     * The page number is 1-based and sent to the server as a string. For example, a reload
     * followed by two load-mores requests pages 1, 2 and then 3.
     */
    int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        setContentLayout(R.layout.fragment_group_items);
        listView = (PtrListView) findView(R.id.listview);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(
                new GroupItemsScrollListener(this));
    }

    private GroupFragment groupFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast requires this fragment to be hosted inside a GroupFragment; any other parent
        // fragment throws ClassCastException here.
        groupFragment = (GroupFragment) getParentFragment();
        type = getArguments().getInt("type");
        adapter = new PostAdapter(getHostActivity());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter only exists after initData, so notifyListChanged also checks it for null
        // before redrawing.
        if (isAdded()) {
            notifyListChanged();
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PostBean postBean = adapter.getItem(position);
        // getItem can return null, so no detail screen is opened then.
        if (postBean != null) {
            PostDetailActivity.startPostDetailForResult(getHostActivity(), postBean.share_id, REQUEST_POST_DETAIL);
        }
    }

    public void notifyListChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void reload() {
        LogUtils.debug("开始刷新");
        page = 1;
        loadPosts();
    }

    @Override
    public void onLoadMore() {
        LogUtils.debug("开始加载更多");
        // The counter is raised before the request is sent, so it already holds the page being
        // asked for.
        page = page + 1;
        loadPosts();
    }

    private void loadPosts() {
        // Map the list type to the server's sort key; anything else is "new"
        String sort = "new";
        if (type == TYPE_HOT)
            sort = "hot";
        else if (type == TYPE_FOCUS)
            sort = "focus";
        LogUtils.debug("9999", "------------------------------type:" + type + ",page:" + page);
        AppApi.loadGroupPosts(getHostActivity(), sort, page + "", new GroupItemsPageCallback(this));
    }

    @Override
    public void onSelected(String userId) {
        // Without a login, the login screen is opened and no follow request is sent; a successful
        // login only redraws the list.
        if (!AppUtils.isLoggedIn()) {
            AppUtils.startLogin(getHostActivity(), REQUEST_LOGIN);
            return;
        }
        showLoading();
        AppApi.joinGroup(getHostActivity(), userId, new GroupItemsFollowCallback(this, userId));
    }

    @Override
    public void onSelected(String userId, String nickname) {
        String tip1 = getResources().getString(R.string.cancel_focus_title);
        String tip2 = String.format(getResources().getString(R.string.cancel_focus_content), nickname);
        // Nothing changes until the dialog's listener runs; it receives the userId so the unfollow
        // can target that user.
        new ConfirmDialog(getHostActivity(), tip1, tip2, null,
                new GroupItemsUnfollowConfirmListener(this, userId)).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug("requestCode:" + requestCode + ";resultCode:" + resultCode);
        // A successful login only redraws the current rows, while an OK result from post detail
        // reloads from page 1. Any other request code goes to the base class.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                notifyListChanged();
            }
        } else if (requestCode == REQUEST_POST_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                reload();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View getScrollableView() {
        // Hands the list to the drag layout as the view whose scrolling it watches.
        return listView;
    }
}
