/*
 * Opens the profile page of a feed post's author, using the nickname and user id from the bean
 * captured at bind time; IndexDiaryAdapter sets it on the avatar.
 */
package com.prinevio.xzy.adapter;

import android.view.View;

import com.prinevio.xzy.bean.IndexDiaryBean;
import com.prinevio.xzy.common.AppUtils;

final class IndexNicknameClickListener implements View.OnClickListener {

    final IndexDiaryAdapter adapter;
    final IndexDiaryBean diary;

    IndexNicknameClickListener(IndexDiaryAdapter adapter, IndexDiaryBean diary) {
        this.adapter = adapter;
        this.diary = diary;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openUserPage(adapter.getActivity(), diary.nickname, diary.user_id);
    }

}
