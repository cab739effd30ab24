/*
 * Shows a product's introduction as collapsible rich text with an image, and opens a web page for
 * it. The constructor gives the RichTextView its arrow, scroll view and container. It then routes
 * taps on the text, arrow, image and container to one handler that toggles between the short and
 * full text. bind supplies both texts and the image; taps before a non-null bind do nothing.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.HtmlUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.RichTextView;
import com.umeng.analytics.MobclickAgent;

public class GoodDetailIntroHolder implements View.OnClickListener {
    private TextView wikiView;
    private ImageView introImageView;
    private RichTextView introRichView;
    private ImageView pulldownArrow;
    private GoodsDetailBean goodsDetail;
    private int imageWidth;
    private int imageHalfWidth;


    public GoodDetailIntroHolder(View view, ScrollView scrollView) {
        wikiView = (TextView) view.findViewById(R.id.txt_introduction_wiki);
        introImageView = (ImageView) view.findViewById(R.id.img_introduction);
        introRichView = (RichTextView) view.findViewById(R.id.rtv_introduction);
        pulldownArrow = (ImageView) view.findViewById(R.id.img_pulldown_introduction);

        introRichView.setArrowImage(pulldownArrow);
        introRichView.setScrollView(scrollView);
        introRichView.setSelectView(view);

        wikiView.setOnClickListener(this);
        introRichView.setOnClickListener(this);
        pulldownArrow.setOnClickListener(this);
        introImageView.setOnClickListener(this);
        // The container's taps reach onClick, but they toggle the text only if its id is
        // R.id.cv_introduction, one of the toggle cases.
        view.setOnClickListener(this);


        imageWidth = DisplayUtils.getScreenWidth(introRichView.getContext());
        // The intro image is loaded at full screen width by half that, e.g. 1080 by 540 pixels.
        imageHalfWidth = imageWidth / 2;
    }

    public void bind(GoodsDetailBean data) {
        if (null != data) {
            goodsDetail = data;
            // The short text descBreviary is shown first. desc is parsed from HTML as the full
            // content, and descBreviary is also kept as the normal content to toggle back to.
            introRichView.setText(data.descBreviary);
            introRichView.setRichContent(HtmlUtils.parse(data.desc));
            introRichView.setNormalContent(data.descBreviary);
            ImageLoader.load(introRichView.getContext(), introImageView, data.descImg, imageWidth, imageHalfWidth);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != goodsDetail) {
            switch (v.getId()) {
                case R.id.txt_introduction_wiki:
                    // Opens descUrl in a web screen titled with cName, then logs an analytics
                    // event named by a string resource.
                    WebActivity.start(wikiView.getContext(), goodsDetail.cName, goodsDetail.descUrl);
                    String name = wikiView.getContext().getResources().getString(R.string.click_look_wiki);
                    MobclickAgent.onEvent(wikiView.getContext(), name);
                    break;

                case R.id.rtv_introduction:
                case R.id.cv_introduction:
                case R.id.img_introduction:
                case R.id.img_pulldown_introduction:
                    // All four views share one toggle, and every toggle logs the same analytics
                    // event.
                    introRichView.toggleContent();

                    String name2 = wikiView.getContext().getResources().getString(R.string.click_project_introduction);
                    MobclickAgent.onEvent(wikiView.getContext(), name2);
                    break;
            }
        }
    }
}
