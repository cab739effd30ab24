/*
 * Binds the consumption-flow card on the goods detail screen. Its collapsible rich text is tied to
 * an arrow image, the page ScrollView and the card, and clicks on the card or on the text toggle
 * that text.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.util.TextParser;
import com.prinevio.xzy.view.RichTextView;
import com.umeng.analytics.MobclickAgent;

public class ConsumptionFlowHolder implements View.OnClickListener {

    private RichTextView flowRichText;
    private ImageView arrowImage;

    public ConsumptionFlowHolder(View parent, ScrollView scrollView) {

        flowRichText = (RichTextView) parent.findViewById(R.id.rtv_about_consumption_flow);
        arrowImage = (ImageView) parent.findViewById(R.id.img_pulldown_consumption_flow);

        flowRichText.setArrowImage(arrowImage);
        flowRichText.setScrollView(scrollView);
        flowRichText.setSelectView(parent);//选中监听
        flowRichText.setCollapsible(true);
        parent.setOnClickListener(this);
        flowRichText.setOnClickListener(this);
    }

    public void bindFlow(GoodsDetailBean goodsDetailBean) {
        // A null bean is ignored, so any earlier content stays in place.
        if (goodsDetailBean != null) {
            // Only consumeDesc, parsed by TextParser, is supplied; the plain text and the normal
            // content are both set empty.
            flowRichText.setText("");
            flowRichText.setRichContent(TextParser.parse(goodsDetailBean.consumeDesc));
            flowRichText.setNormalContent("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_consumption_flow:
                // Only a click on the card itself is logged to analytics before toggling; a click
                // on the text toggles without logging.
                MobclickAgent.onEvent(v.getContext(), v.getResources().getString(R.string.click_consume_flow));
                flowRichText.toggleContent();
                break;
            case R.id.rtv_about_consumption_flow:
                flowRichText.toggleContent();
                break;
        }
    }
}
