/*
 * Reacts to each change of the search text in ChooseTagActivity. Non-empty text shows
 * TagResultFragment and re-queries it; empty text shows DefaultTagsFragment again. Text longer
 * than MAX_TAG_LENGTH is cut to that length with a toast, and the cursor is put back where it was,
 * clamped to the new length.
 */
package com.prinevio.xzy.ui.group.tag;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.ToastUtils;

/**
 * 搜索框输入限制
 */
class SearchTextWatcher implements TextWatcher {

    private final ChooseTagActivity activity;

    SearchTextWatcher(ChooseTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the untrimmed length, so text of only spaces shows the results, but
        // queryKeyword then skips the empty trimmed keyword.
        if (s != null && s.length() > 0) {
            // Before the fragment is added, its initData has not run and resultAdapter is unset.
            // Once showFragment adds it, initData makes the first query itself.
            if (activity.resultFragment.isAdded()) {
                activity.resultFragment.searchKeyword(activity.getSearchText());
            }
            activity.showFragment(
                    activity.resultFragment,
                    TagResultFragment.class.getSimpleName());
        } else {
            activity.showFragment(
                    activity.defaultFragment,
                    DefaultTagsFragment.class.getSimpleName());
        }
        if (s != null && s.length() > ChooseTagActivity.MAX_TAG_LENGTH) {
            ToastUtils.show(activity, R.string.create_tag_tip);
            Editable editable = activity.searchEdit.getText();
            int len = editable.length();
            if (len > ChooseTagActivity.MAX_TAG_LENGTH) {
                // The cursor is read before setText moves it. For 12 characters with the cursor at
                // 12, the text becomes 10 characters and the cursor is clamped to 10; a cursor at
                // 5 stays at 5.
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, ChooseTagActivity.MAX_TAG_LENGTH);
                // setText calls this method again with MAX_TAG_LENGTH characters, which passes
                // without cutting.
                activity.searchEdit.setText(newStr);
                editable = activity.searchEdit.getText();
                //新字符串的长度
                //对光标的位置处理
                int newLen = editable.length();
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
                Selection.setSelection(editable, selEndIndex);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
