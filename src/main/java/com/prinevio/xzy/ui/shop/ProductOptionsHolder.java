/*
 * Lists a product's options as selectable tags in productOptions order, so a tag's position is
 * also an index into that list. bind installs the adapter and the click forwarder and preselects
 * the first tag. setOnOptionSelectedListener supplies the listener that hears later taps.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.bean.POptions;
import com.prinevio.xzy.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductOptionsHolder {
    TagFlowLayout optionLayout;
    OnOptionSelectedListener listener;

    public ProductOptionsHolder(View view) {
        optionLayout = (TagFlowLayout) view.findViewById(R.id.tfl_product_options);
    }

    public void bind(GoodsDetailBean data) {
        List<String> titles = buildOptionNames(data);
        optionLayout.setAdapter(new ProductOptionsAdapter(this, titles));
        optionLayout.setOnTagClickListener(new ProductOptionsClickListener(this));
        // The first tag starts selected, matching the index 0 that GoodDetailBottomBar's
        // selectedOptionIndex and the header's first showPrice call also start from.
        optionLayout.getAdapter().setSelectedList(new int[]{0});
    }

    private List<String> buildOptionNames(GoodsDetailBean data) {
        List<String> names = new ArrayList<>();
        for (POptions options : data.productOptions) {
            names.add(options.name);
        }
        return names;
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int pos);
    }
}
