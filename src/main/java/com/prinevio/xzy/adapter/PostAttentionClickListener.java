package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.PostBean;
import com.umeng.analytics.MobclickAgent;

/**
 * Handles a click on the follow label. Calls MobclickAgent.onEvent with a string resource first, then passes only
 * the user id to the adapter's listener, if one is set.
 */
class PostAttentionClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final PostBean post;

    PostAttentionClickListener(PostAdapter adapter, PostBean post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, adapter.context.getResources().getString(R.string.click_group_user_attention));

        if (adapter.listener != null) {
            adapter.listener.onSelected(post.user_id);
        }
    }
}
