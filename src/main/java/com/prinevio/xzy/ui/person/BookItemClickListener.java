/*
 * Sends a tap on a row of the book list to the fragment's onBookClick, with the position the list
 * view reports.
 */
package com.prinevio.xzy.ui.person;

import android.view.View;
import android.widget.AdapterView;

class BookItemClickListener implements AdapterView.OnItemClickListener {
    final BookItemFragment fragment;

    BookItemClickListener(BookItemFragment bookItemFragment) {
        super();
        fragment = bookItemFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.onBookClick(position);
    }
}
