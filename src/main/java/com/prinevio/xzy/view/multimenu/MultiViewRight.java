/*
 * Single-choice list of the order names from R.array.views_recommend_orders; a tapped row's
 * position picks the matching SORT_IDS entry, which goes to the listener with the row's text.
 */
package com.prinevio.xzy.view.multimenu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prinevio.xzy.R;

/**
 * Order menu: one list of orders; choosing one reports its sort id and name.
 */
public class MultiViewRight extends ListView implements AdapterView.OnItemClickListener {

    public interface OnRightSelectListener {
        void onSelect(String id, String name);
    }

    /** sort ids sent to the shop list, in the order of R.array.views_recommend_orders */
    static final String[] SORT_IDS = {"0", "1", "2", "3"};

    private OnRightSelectListener listener;

    public MultiViewRight(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.views_menu_bg));
        setAdapter(new ArrayAdapter<>(context, R.layout.item_multi_menu,
                getResources().getStringArray(R.array.views_recommend_orders)));
        // Single choice mode keeps one order marked as chosen.
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
    }

    public void setOnSelectListener(OnRightSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setItemChecked(position, true);
        if (listener != null) {
            // SORT_IDS and the string array must share length and order; a row beyond SORT_IDS
            // would throw ArrayIndexOutOfBoundsException here.
            listener.onSelect(SORT_IDS[position], (String) getItemAtPosition(position));
        }
    }
}
