/*
 * Opens a tip dialog with the title and content of the offer at the tapped tag's position. This
 * works because tags are built in the same order as preferentials, so the position is used
 * directly as the list index.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;

import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.DialogUtils;
import com.prinevio.xzy.view.tag.FlowLayout;
import com.prinevio.xzy.view.tag.TagFlowLayout;

class PrivilegeTagClickListener implements TagFlowLayout.OnTagClickListener {
    final GoodsDetailBean goodsDetail;
    final PrivilegeHolder holder;

    PrivilegeTagClickListener(PrivilegeHolder privilegeHolder, GoodsDetailBean data) {
        holder = privilegeHolder;
        goodsDetail = data;
    }

    @Override
    public boolean onTagClick(View v, int position, FlowLayout parent) {
        GoodsDetailBean.Preferential preferential = goodsDetail.preferentials.get(position);
        DialogUtils.showTipDialog(v.getContext(), preferential.title, preferential.content, null);
        return false;
    }
}
