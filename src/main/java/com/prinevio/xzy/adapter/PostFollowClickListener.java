/*
 * Click handler for the follow button of a post row. It records an analytics event whose name
 * comes from a string resource, then hands the post author's user id to the adapter's
 * SelectionCallback.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.umeng.analytics.MobclickAgent;

class PostFollowClickListener implements View.OnClickListener {
    final SearchPostListAdapter adapter;
    final PostBean post;

    PostFollowClickListener(SearchPostListAdapter adapter, PostBean post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, adapter.context.getResources().getString(R.string.click_group_user_attention));
        // When no callback has been set, the tap only logs the analytics event.
        if (adapter.listener != null) {
            adapter.listener.onSelected(post.user_id);
        }
    }
}
