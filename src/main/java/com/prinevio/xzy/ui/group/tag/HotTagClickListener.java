/*
 * Adds a tapped hot tag to the selection with the same limit and duplicate checks as the history
 * list; each refusal shows a toast. A successful pick marks the row and is stamped with type 1 and
 * its row position, e.g. "0". SelectedTagClickListener uses that to unmark row 0 in the hot list.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.ToastUtils;

class HotTagClickListener implements AdapterView.OnItemClickListener {

    final DefaultTagsFragment fragment;

    HotTagClickListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TagBean tag = fragment.hotTagAdapter.getTagAt(position);
        if (fragment.selectedAdapter.getCount() >= DefaultTagsFragment.MAX_TAG_COUNT) {
            ToastUtils.show(fragment.getHostActivity(), "最多可以添加3个标签");
        } else if (!fragment.selectedAdapter.containsTag(tag)) {
            fragment.hotTagAdapter.selectPosition(position);
            fragment.addSelectedTag(tag, 1, "" + position);
        } else {
            ToastUtils.show(fragment.getHostActivity(), R.string.choose_same_tag);
        }
    }
}
