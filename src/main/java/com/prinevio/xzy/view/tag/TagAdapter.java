package com.prinevio.xzy.view.tag;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tags of a TagFlowLayout: one view per item, and the positions selected beforehand.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;
    final Set<Integer> checkedPositions = new HashSet<>();
    TagFlowLayout flowLayout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Selects these positions (and only these) and redraws the tags.
     */
    public void setSelectedList(int... positions) {
        checkedPositions.clear();
        if (positions != null) {
            for (int position : positions) {
                checkedPositions.add(position);
            }
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.onDataChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
