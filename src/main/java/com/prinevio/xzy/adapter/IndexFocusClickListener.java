package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.IndexDiaryBean;
import com.umeng.analytics.MobclickAgent;

/**
 * Attached to the follow button in its follow style. The call below runs on every tap. onSelected
 * runs only when a callback is set.
 */
final class IndexFocusClickListener implements View.OnClickListener {

    final IndexDiaryAdapter adapter;
    final IndexDiaryBean diary;

    IndexFocusClickListener(IndexDiaryAdapter adapter, IndexDiaryBean diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, adapter.context.getResources().getString(R.string.click_group_user_attention));
        if (adapter.userCallback != null) {
            adapter.userCallback.onSelected(diary.user_id);
        }
    }
}
