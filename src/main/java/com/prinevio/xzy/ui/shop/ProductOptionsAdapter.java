/*
 * Turns each product option name into a tag view for ProductOptionsHolder's flow layout. The
 * inflated item's root must be a TextView, since it is cast directly and given the name as its
 * text.
 */
package com.prinevio.xzy.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.view.tag.FlowLayout;
import com.prinevio.xzy.view.tag.TagAdapter;

import java.util.List;

class ProductOptionsAdapter extends TagAdapter<String> {
    final ProductOptionsHolder holder;

    ProductOptionsAdapter(ProductOptionsHolder productOptionsHolder, List<String> optionNames) {
        super(optionNames);
        holder = productOptionsHolder;
    }

    @Override
    public View getView(FlowLayout parent, int position, String optionName) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_options, holder.optionLayout, false);
        view.setText(optionName);
        return view;
    }
}
