/*
 * Lists one user's posts in a paged pull-to-refresh list, either on the profile page or on another
 * user's home page. The arguments from newInstance give the user id and whether the posts are the
 * user's own. page is the only cursor: refresh sets it to 1, onLoadMore steps it up, and loadData
 * requests that page with a PostListCallback. The callback fills the adapter and steps page back
 * on failure.
 */
package com.prinevio.xzy.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.PostListAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseFragment;
import com.prinevio.xzy.bean.PostBean;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.other.OtherHomePageActivity;
import com.prinevio.xzy.view.drag.DragLayoutHelper;
import com.prinevio.xzy.view.ptr.PtrListView;

/**
 * 用户发过的帖子
 */
public class PostItemFragment extends BaseFragment implements DragLayoutHelper.DragScrollableListener, PtrListView.OnLoadMoreListener {

    public static final int TYPE_SELF = 1;
    public static final int TYPE_OTHER = 2;

    public static final int REQUEST_POST_DETAIL = 5;

    /**
     * type is expected to be TYPE_SELF or TYPE_OTHER. initData reads both values back under the
     * same "type" and "userId" keys.
     */
    public static PostItemFragment newInstance(String uid, final int type) {
        PostItemFragment fragment = new PostItemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("userId", uid);
        fragment.setArguments(args);
        return fragment;
    }

    private LoginPersonFragment parentFragment;
    private OtherHomePageActivity homeActivity;

    PtrListView listView;
    PostListAdapter adapter;
    private int type;
    private String userId;
    /**
     * Set only for TYPE_SELF; PostListCallback uses it to choose the empty-list message.
     */
    boolean isSelf;

    @Override
    public void initViews() {
        super.initViews();

        setContentLayout(R.layout.fragment_post_item);

        listView = (PtrListView) findView(R.id.listview);
        listView.setOnItemClickListener(new PostItemClickListener(this));
        listView.setOnScrollListener(new PostItemScrollListener(this));
        listView.setOnLoadMoreListener(this);
    }

    /**
     * Package-visible so that PostListCallback can undo a load-more step when a page fails.
     */
    int page = 1;

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        Bundle args = getArguments();
        type = args.getInt("type");
        userId = args.getString("userId");

        isSelf = false;
        if (type == TYPE_SELF) {
            isSelf = true;
        }

        // Inside a parent fragment, that parent is cast to LoginPersonFragment; without a parent,
        // the host is cast to OtherHomePageActivity. A host of any other type makes the cast throw
        // ClassCastException.
        if (getParentFragment() != null) {
            parentFragment = (LoginPersonFragment) getParentFragment();
        } else {
            // 为他人信息页面
            homeActivity = (OtherHomePageActivity) getHostActivity();
        }

        adapter = new PostListAdapter(getHostActivity());
        listView.setAdapter(adapter);

        if (page == 1) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // listView is null until initViews has run, so a resume before the views exist sends no
        // request.
        if (listView != null) {
            refresh();
        }
    }

    final void openPostDetail(int pos) {
        PostBean postBean = adapter.getItem(pos);
        if (postBean != null) {
            // The result code is handled in onActivityResult, where RESULT_OK reloads the list.
            PostDetailActivity.startPostDetailForResult(getHostActivity(), postBean.share_id,
                    REQUEST_POST_DETAIL);
        }
    }

    @Override
    public int getLoadingLayoutId() {
        return 0;
    }

    // 从第一页重新加载
    public void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // page is stepped before the request, for example from 2 to 3. If page 3 fails,
        // PostListCallback sets it back to 2.
        page++;
        loadData();
    }

    // 请求当前页的帖子列表
    private void loadData() {
        AppApi.getShareListByUid(getHostActivity(), userId, page, new PostListCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the superclass, so only a successful return from post detail
        // reloads this list.
        if (requestCode == REQUEST_POST_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                // 返回结果为ok
                refresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View getScrollableView() {
        return listView;
    }
}
