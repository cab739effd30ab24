/*
 * Switches SearchActivity between its history page and its result page as the search text changes.
 * It uses the activity's keyword length, not the text passed to the callback. Only onTextChanged
 * does any work; the other two callbacks are empty.
 */
package com.prinevio.xzy.ui.other.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinevio.xzy.common.AppUtils;

/**
 * 文本内容变化监听器, 切换历史界面和结果界面
 */
class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * 当输入内容长度大于零时显示搜索结果界面,否则显示历史记录界面;
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (activity.getKeywordLength() > 0) { // 切换到搜索结果界面
            // The result page is shown and the keyboard raised only when it is not added or not
            // visible, so typing while results are already on screen does not show it again.
            if (!activity.resultFragment.isAdded() || !activity.resultFragment.isVisible()) { // 当前结果界面处于隐藏状态
                activity.showFragment(activity.resultFragment, SearchResultFragment.class.getSimpleName());
                AppUtils.showSoftInput(activity, activity.searchEdit);
            }
            // The keyword broadcast is sent on every change with non-empty text, even when the
            // result page was already visible.
            activity.sendKeywordBroadcast();
        } else { // 切换到搜索历史记录界面
            // Empty text, for example after deleting the last character, returns to the history
            // page.
            activity.showFragment(activity.historyFragment, SearchHistoryFragment.class.getSimpleName());
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
