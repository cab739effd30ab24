/*
 * Shows a product's preferential offers as tags in a flow layout, and a tapped tag opens a dialog
 * with that offer. bind builds the title list in preferentials order, so a tag's position indexes
 * the same offer in PrivilegeTagClickListener.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.view.tag.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeHolder {
    TagFlowLayout privilegeLayout;
    int tagWidth;
    private GoodsDetailBean goodsDetail;

    public PrivilegeHolder(View view) {
        privilegeLayout = (TagFlowLayout) view.findViewById(R.id.tfl_privileges);

        tagWidth = DisplayUtils.getScreenWidth(view.getContext());
        // Each tag is at least a third of the screen width less 20dp; e.g. 1080px at density 3
        // gives (1080 - 60) / 3 = 340px.
        tagWidth = (tagWidth - (int) DisplayUtils.dp2px(view.getContext(), 20)) / 3;
    }

    public void bind(GoodsDetailBean data) {
        if (null != data) {
            goodsDetail = data;
            List<String> titles = buildPrivilegeTitles(data);
            privilegeLayout.setAdapter(new PrivilegeTagAdapter(this, titles));
            privilegeLayout.setOnTagClickListener(new PrivilegeTagClickListener(this, data));
        }
    }

    private List<String> buildPrivilegeTitles(GoodsDetailBean data) {
        List<String> titles = new ArrayList<>();
        for (GoodsDetailBean.Preferential preferential : data.preferentials) {
            titles.add(preferential.title);
        }
        return titles;
    }

}
