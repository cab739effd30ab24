/*
 * Array adapter for the action sheet's text rows. It gives the first row its own color and gives
 * every row a background from the owning dialog's background set, chosen by the row's place in the
 * list.
 */
package com.prinevio.xzy.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinevio.xzy.R;

class MenuItemAdapter extends ArrayAdapter<String> {
    final ActionSheetDialog dialog;

    MenuItemAdapter(ActionSheetDialog dialog, Context context, int resource) {
        super(context, resource);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the adapter's row resource to be a single TextView.
        TextView itemView = (TextView)super.getView(position, convertView, parent);
        if (position == 0) {
            itemView.setTextColor(dialog.activity.getResources().getColor(R.color.menu_top_color));
        } else {
            itemView.setTextColor(dialog.activity.getResources().getColor(R.color.menu_text));
        }

        this.updateBackground(position, itemView);
        return itemView;
    }

    // Picks the background by the item's position: single, top, bottom or middle.
    private void updateBackground(int position, View view) {
        // Example with 3 items: position 0 gets top, 1 gets middle and 2 gets bottom. A lone item
        // gets the single background instead of top.
        int count = this.getCount();
        if (count == 1) {
            view.setBackgroundResource(dialog.background.singleBackgroundRes);
        } else if (position == 0) {
            view.setBackgroundResource(dialog.background.topBackgroundRes);
        } else if (position == count - 1) {
            view.setBackgroundResource(dialog.background.bottomBackgroundRes);
        } else {
            view.setBackgroundResource(dialog.background.middleBackgroundRes);
        }

    }
}
