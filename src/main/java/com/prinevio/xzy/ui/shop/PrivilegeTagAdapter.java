/*
 * Inflates one tag view per offer title for PrivilegeHolder's flow layout, giving each view the
 * holder's tagWidth as its minimum width.
 */
package com.prinevio.xzy.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.tag.FlowLayout;
import com.prinevio.xzy.view.tag.TagAdapter;

import java.util.List;

class PrivilegeTagAdapter extends TagAdapter<String> {
    final PrivilegeHolder holder;

    PrivilegeTagAdapter(PrivilegeHolder privilegeHolder, List<String> titles) {
        super(titles);
        holder = privilegeHolder;
    }

    @Override
    public View getView(FlowLayout parent, int position, String title) {
        // The flow layout is passed as parent without attaching, so layout params resolve against
        // it while the view is only returned here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_privilege, holder.privilegeLayout, false);
        TextView textView = (TextView) view.findViewById(R.id.txt_privilege);
        textView.setText(title);
        view.setMinimumWidth(holder.tagWidth);
        return view;
    }
}
