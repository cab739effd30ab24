/*
 * Rebuilds its children from a TagAdapter: each item view is wrapped in a TagView holder, so child
 * index equals adapter position, and selection is kept as positions in selectedPositions. Each
 * rebuild seeds selection from the adapter's checked positions, capped at MAX_SELECT. Taps reach
 * onTagTapped through TagClickHandler, which changes selection before telling the listener.
 */
package com.prinevio.xzy.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Flow of tags built from a TagAdapter. A tap selects a tag; at most MAX_SELECT tags are selected,
 * so with one allowed a tap on another tag moves the selection, and a tap on the selected tag
 * clears it.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    static final int MAX_SELECT = 1;

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    final Set<Integer> selectedPositions = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The back reference lets the adapter's notifyDataChanged rebuild this layout.
        adapter.flowLayout = this;
        selectedPositions.clear();
        onDataChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    final void onDataChanged() {
        removeAllViews();
        // Selection starts empty on every rebuild, so only the adapter's checked positions survive
        // it, not earlier taps.
        selectedPositions.clear();
        TagAdapter adapter = tagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView holder = new TagView(getContext());
            // The item view mirrors the holder's pressed and selected state, so its selectors
            // react when the holder is tapped or checked.
            tag.setDuplicateParentStateEnabled(true);
            // The item's own layout params, margins included, move to the holder, which is the
            // child FlowLayout arranges; the item itself then just wraps its content.
            holder.setLayoutParams(tag.getLayoutParams() != null ? generateLayoutParams(tag.getLayoutParams())
                    : generateDefaultLayoutParams());
            tag.setLayoutParams(new android.widget.FrameLayout.LayoutParams(
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.FrameLayout.LayoutParams.WRAP_CONTENT));
            holder.addView(tag);
            addView(holder);
            // Example: checked positions {1, 3} with MAX_SELECT 1 select only position 1, the
            // first one the loop reaches.
            if (adapter.checkedPositions.contains(i) && selectedPositions.size() < MAX_SELECT) {
                holder.setChecked(true);
                selectedPositions.add(i);
            }
            holder.setOnClickListener(new TagClickHandler(this, holder, i));
        }
    }

    final void onTagTapped(TagView holder, int position) {
        doSelect(holder, position);
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(holder.getTagView(), position, this);
        }
    }

    /**
     * A tap on a checked tag unchecks it; otherwise, with one allowed and one selected, the old
     * holder, found by position as child index, is unchecked first, and with a larger MAX_SELECT a
     * full selection ignores the tap.
     */
    private void doSelect(TagView holder, int position) {
        if (holder.isChecked()) {
            holder.setChecked(false);
            selectedPositions.remove(position);
            return;
        }
        if (MAX_SELECT == 1 && selectedPositions.size() == 1) {
            // Moves the single selection to this tag.
            int previous = selectedPositions.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selectedPositions.clear();
        } else if (selectedPositions.size() >= MAX_SELECT) {
            return;
        }
        holder.setChecked(true);
        selectedPositions.add(position);
    }
}
