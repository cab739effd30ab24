package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevio.xzy.R;

/**
 * Menu of two lists: groups on the left ("全部" first, for none), the chosen group's choices on the
 * right. Choosing one names the tab after it (or back to the tab's first title for "全部"), folds
 * the menu and reports its id.
 */
abstract class TwoListMenu extends LinearLayout implements AdapterView.OnItemClickListener {

    private final ListView groupList;
    final ArrayAdapter<String> groupAdapter;
    final ArrayAdapter<String> childAdapter;
    private ExpandTabView mExpandTabView;
    private String defaultTitle;

    TwoListMenu(Context context) {
        super(context);
        inflate(context, R.layout.view_multi_menu, this);
        groupList = (ListView) findViewById(R.id.lv_menu_group);
        ListView childList = (ListView) findViewById(R.id.lv_menu_child);
        groupAdapter = new ArrayAdapter<>(context, R.layout.item_multi_menu);
        childAdapter = new ArrayAdapter<>(context, R.layout.item_multi_menu);
        groupList.setAdapter(groupAdapter);
        childList.setAdapter(childAdapter);
        groupList.setOnItemClickListener(this);
        childList.setOnItemClickListener(this);
        groupAdapter.add(context.getString(R.string.views_menu_all));
    }

    public void setmExpandTabView(ExpandTabView expandTabView) {
        this.mExpandTabView = expandTabView;
    }

    /**
     * Empties both lists but for the left "全部"; the caller then adds the groups' names.
     */
    final void clearLists() {
        groupAdapter.clear();
        groupAdapter.add(getContext().getString(R.string.views_menu_all));
        childAdapter.clear();
    }

    /**
     * Fills the emptied right list with the choices of group number index.
     */
    abstract void showGroup(int index);

    /**
     * A row of the right list was chosen.
     */
    abstract void onChildClick(int position);

    /**
     * Tells the listener the chosen id ("" for none).
     */
    abstract void report(String id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == groupList) {
            groupList.setItemChecked(position, true);
            if (position == 0) {
                select("", null);
                return;
            }
            childAdapter.clear();
            showGroup(position - 1);
        } else {
            onChildClick(position);
        }
    }

    final void select(String id, String name) {
        if (mExpandTabView != null) {
            int tab = mExpandTabView.indexOfMenu(this);
            if (defaultTitle == null && tab >= 0) {
                defaultTitle = mExpandTabView.tabTitle(tab);
            }
            mExpandTabView.setTitle(name == null ? defaultTitle : name, tab);
            mExpandTabView.close();
        }
        report(id);
    }
}
