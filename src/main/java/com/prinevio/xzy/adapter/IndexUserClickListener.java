/*
 * Handles taps on the follow button in its followed style. It passes the post author's user id and
 * nickname to the adapter's user callback; with no callback set, the tap does nothing.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.IndexDiaryBean;

final class IndexUserClickListener implements View.OnClickListener {

    final IndexDiaryAdapter adapter;
    final IndexDiaryBean diary;

    IndexUserClickListener(IndexDiaryAdapter adapter, IndexDiaryBean diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        if (adapter.userCallback != null) {
            adapter.userCallback.onSelected(diary.user_id, diary.nickname);
        }
    }
}
