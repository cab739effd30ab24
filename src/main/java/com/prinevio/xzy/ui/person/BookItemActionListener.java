/*
 * Forwards a tap on a book row's status control to the fragment's book menu, passing the row
 * position unchanged.
 */
package com.prinevio.xzy.ui.person;

import com.prinevio.xzy.adapter.DiaryBookAdapter;

class BookItemActionListener implements DiaryBookAdapter.OnStatusClickListener {
    final BookItemFragment fragment;

    BookItemActionListener(BookItemFragment bookItemFragment) {
        super();
        this.fragment = bookItemFragment;
    }

    @Override
    public void onStatusClick(int position) {
        this.fragment.onBookMenuClick(position);
    }
}
