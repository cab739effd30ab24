/*
 * Adds one tag to a SelectableTagAdapter's shared tags list and creates the list on first use. It
 * calls notifyDataSetInvalidated only when the tag was actually appended, so a rejected duplicate
 * leaves the view as it is.
 */
package com.prinevio.xzy.adapter;

import android.text.TextUtils;

import com.prinevio.xzy.bean.TagBean;

import java.util.ArrayList;

class AddUniqueTagRunnable implements Runnable {
    final SelectableTagAdapter adapter;
    final TagBean tag;

    AddUniqueTagRunnable(SelectableTagAdapter adapter, TagBean tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (adapter.tags == null) {
            adapter.tags = new ArrayList<TagBean>();
        }

        // Duplicates are judged by name. A tag whose name is already present is dropped and no
        // redraw happens.
        if (adapter.tags.size() > 0) { // 不能添加相同的tag
            boolean contained = false;
            // The scan does not stop at the first match. The flag only ever turns true, so the
            // result is the same either way.
            for (TagBean tb : adapter.tags) {
                // TextUtils.equals treats two null names as equal, so a second tag with a null
                // name counts as a duplicate.
                if (TextUtils.equals(tag.name, tb.name)) {
                    contained = true;
                }
            }

            if (!contained) { // 只有不包含才添加
                adapter.tags.add(tag);
                adapter.notifyDataSetInvalidated();
            }
        } else {
            adapter.tags.add(tag);
            adapter.notifyDataSetInvalidated();
        }
    }
}
