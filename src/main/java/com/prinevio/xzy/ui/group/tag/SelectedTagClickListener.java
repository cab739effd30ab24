/*
 * Removes a tapped tag from the selection after undoing its mark in the list it came from, using
 * the type and original that addSelectedTag stored. Types 2 and 1 unmark the history or hot row at
 * the stored position. Type 3 splits "big,x,y", removes that project point and redraws the small
 * list. Type 0 returns without removing anything, and any other type is only removed. Parts that
 * fail to parse become -1.
 */
package com.prinevio.xzy.ui.group.tag;

import android.view.View;
import android.widget.AdapterView;

import com.prinevio.xzy.bean.TagBean;
import com.prinevio.xzy.common.util.NumberUtils;

class SelectedTagClickListener implements AdapterView.OnItemClickListener {

    final DefaultTagsFragment fragment;

    SelectedTagClickListener(DefaultTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TagBean tagBean = fragment.selectedAdapter.getTagAt(position);
        int type = tagBean.getTag();
        if (type == 0) {
            return;
        }
        String[] original = tagBean.getOriginal().split(",");
        if (type == 2) {
            int realPos = NumberUtils.parseInt(original[0], -1);
            fragment.historyAdapter.deselectPosition(Integer.valueOf(realPos));
        } else if (type == 1) {
            int realPos = NumberUtils.parseInt(original[0], -1);
            fragment.hotTagAdapter.deselectPosition(Integer.valueOf(realPos));
        } else if (type == 3) {
            int bigIndex = NumberUtils.parseInt(original[0], -1);
            int x = NumberUtils.parseInt(original[1], -1);
            int y = NumberUtils.parseInt(original[2], -1);
            fragment.projectBigAdapter.removePoint(bigIndex, x, y);
            fragment.showProjectChildren(fragment.projectBigAdapter.getSelectedIndex());
        }
        fragment.selectedAdapter.removeTagAt(position);
    }
}
