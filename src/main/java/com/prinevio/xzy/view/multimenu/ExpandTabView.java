/*
 * Horizontal row of equal-width tabs that share one lazily built, full-size PopupWindow. Tapping
 * tab i puts menus[i] into the popup's container below the row, and tapping the same tab again or
 * the shade dismisses it. openPosition records the shown menu (-1 for none), and the tabs'
 * selected state mirrors it; close, tab taps and the popup's dismiss callback all keep the two in
 * step. setTabs must run before any tab is tapped, and tabs are matched to menus by index.
 */
package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinevio.xzy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of filter tabs; tapping a tab drops its menu view down below the row, tapping it again (or
 * the dimmed area) folds it back.
 */
public class ExpandTabView extends LinearLayout {

    public interface OnButtonClickListener {
        /** A tab button was tapped (its menu opened or closed). */
        void onClick(int pos);
    }

    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Parallel to tabs by index; indexOfMenu lets a menu find its own tab through it.
     */
    final List<View> menus = new ArrayList<>();
    private PopupWindow popup;
    private FrameLayout menuContainer;
    private int openPosition = -1;
    private OnButtonClickListener listener;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(ArrayList<String> titles, ArrayList<View> menuViews) {
        removeAllViews();
        tabs.clear();
        menus.clear();
        // 42dp converted to pixels for the screen density, e.g. 84 px at density 2.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42,
                getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(getResources().getColorStateList(R.color.views_tab_text));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.views_ic_arrow_down, 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            addView(tab, new LayoutParams(0, height, 1));
            tabs.add(tab);
        }
        // Nothing checks menuViews against titles: a tab with no menu at its index fails in open
        // with IndexOutOfBoundsException.
        menus.addAll(menuViews);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title, int position) {
        // Out-of-range positions, such as the -1 from indexOfMenu for a menu not in the list, are
        // ignored.
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(title);
        }
    }

    public boolean isExpanded() {
        return popup != null && popup.isShowing();
    }

    /**
     * Folds the open menu back.
     */
    public void close() {
        // Dismissing also reaches onPopupDismissed through PopupDismissListener; the reset below
        // covers the case where no popup was showing.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        openPosition = -1;
        for (TextView tab : tabs) {
            tab.setSelected(false);
        }
    }

    /**
     * Folds the open menu back; false when none was open.
     */
    public boolean closePopup() {
        if (isExpanded()) {
            close();
            return true;
        }
        return false;
    }

    final String tabTitle(int position) {
        return tabs.get(position).getText().toString();
    }

    final int indexOfMenu(View menu) {
        return menus.indexOf(menu);
    }

    final void onTabClick(int position) {
        // A second tap on the open tab folds the menu; any other tab swaps its menu into the
        // popup.
        if (openPosition == position) {
            close();
        } else {
            open(position);
        }
        // The listener hears every tap, whether it opened or closed a menu.
        if (listener != null) {
            listener.onClick(position);
        }
    }

    private void open(int position) {
        // Built on first open and reused afterwards.
        if (popup == null) {
            View content = inflate(getContext(), R.layout.view_expand_popup, null);
            menuContainer = (FrameLayout) content.findViewById(R.id.fl_menu_container);
            content.findViewById(R.id.v_menu_shade).setOnClickListener(new ShadeClickListener(this));
            popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setBackgroundDrawable(new ColorDrawable(0));
            popup.setOnDismissListener(new PopupDismissListener(this));
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        menuContainer.removeAllViews();
        View menu = menus.get(position);
        // A view can have only one parent, so a menu still attached elsewhere is detached first;
        // otherwise addView would throw IllegalStateException.
        if (menu.getParent() instanceof ViewGroup) {
            ((ViewGroup) menu.getParent()).removeView(menu);
        }
        menuContainer.addView(menu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        openPosition = position;
        // When switching tabs the popup stays up and only its content changes.
        if (!popup.isShowing()) {
            popup.showAsDropDown(this);
        }
    }

    /**
     * Runs whenever the popup is dismissed, so the state resets even when close() was not the
     * cause.
     */
    final void onPopupDismissed() {
        openPosition = -1;
        for (TextView tab : tabs) {
            tab.setSelected(false);
        }
    }
}
