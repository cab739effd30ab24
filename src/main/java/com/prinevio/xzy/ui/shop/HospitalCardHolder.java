/*
 * Fills and drives the hospital card on the goods detail screen. The constructor finds the child
 * views under one parent, ties the collapsible RichTextView to its arrow, the page ScrollView and
 * the parent, and routes clicks from five views to onClick. bindHospital stores the bean and fills
 * in the cover, name, address and text only when the bean has a hospital. After that, onClick
 * toggles the text or opens the hospital web page, and logs each action.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.common.util.TextParser;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.other.WebActivity;
import com.prinevio.xzy.view.RichTextView;
import com.umeng.analytics.MobclickAgent;

public class HospitalCardHolder implements View.OnClickListener {

    private TextView lookHospitalText;
    private TextView hospitalNameText;
    private TextView hospitalPlaceText;
    private ImageView hospitalImage;
    private RichTextView descRichText;
    private ImageView arrowImage;
    /**
     * Stays null until a bind with a hospital; until then every click is ignored.
     */
    private GoodsDetailBean goodsDetail;
    private int screenWidth;
    private int halfScreenWidth;

    public HospitalCardHolder(View parent, ScrollView scrollView) {
        lookHospitalText = (TextView) parent.findViewById(R.id.txt_look_hospital);
        hospitalNameText = (TextView) parent.findViewById(R.id.txt_hospital_name);
        hospitalPlaceText = (TextView) parent.findViewById(R.id.txt_hospital_place);
        hospitalImage = (ImageView) parent.findViewById(R.id.img_about_hospital);
        descRichText = (RichTextView) parent.findViewById(R.id.rtv_about_hospital);
        arrowImage = (ImageView) parent.findViewById(R.id.img_pulldown_hospital);

        lookHospitalText.setOnClickListener(this);
        descRichText.setOnClickListener(this);
        descRichText.setArrowImage(arrowImage);
        descRichText.setScrollView(scrollView);
        descRichText.setSelectView(parent);
        arrowImage.setOnClickListener(this);
        hospitalImage.setOnClickListener(this);
        parent.setOnClickListener(this);

        screenWidth = DisplayUtils.getScreenWidth(hospitalImage.getContext());
        // Integer division halves the width, so a 1081-pixel screen gives 540.
        halfScreenWidth = screenWidth / 2;
    }

    public void bindHospital(GoodsDetailBean goodsDetailBean) {
        // The bean itself must be non-null. Without a hospital nothing is changed and the card is
        // not hidden, unlike the doctor and product cards.
        if (goodsDetailBean.hospital != null) {
            goodsDetail = goodsDetailBean;
            // The cover is requested with the screen width and half of it, 1080 and 540 on a
            // 1080-pixel screen.
            ImageLoader.load(hospitalImage.getContext(), hospitalImage, goodsDetailBean.hospital.cover, screenWidth, halfScreenWidth);
            hospitalNameText.setText(goodsDetailBean.hospital.name);
            hospitalPlaceText.setText(goodsDetailBean.hospital.address);
            // descBreviary feeds setText and setNormalContent; the full desc is parsed into the
            // rich content.
            descRichText.setText(goodsDetailBean.hospital.descBreviary);
            descRichText.setRichContent(TextParser.parse(goodsDetailBean.hospital.desc));
            descRichText.setNormalContent(goodsDetailBean.hospital.descBreviary);
        }
    }

    @Override
    public void onClick(View v) {
        if (goodsDetail != null && goodsDetail.hospital != null) {
            switch (v.getId()) {
                // Clicks on the parent card, cover, text or arrow all toggle the text and log one
                // event; cv_about_hospital is the parent the activity passes in.
                case R.id.cv_about_hospital:
                case R.id.img_about_hospital:
                case R.id.rtv_about_hospital:
                case R.id.img_pulldown_hospital:
                    descRichText.toggleContent();
                    MobclickAgent.onEvent(v.getContext(), v.getContext().getResources().getString(R.string.click_about_hospital));

                    break;
                case R.id.txt_look_hospital:
                    WebActivity.start(v.getContext(),
                            v.getContext().getString(R.string.about_hospital),
                            goodsDetail.hospitalUrl);
                    MobclickAgent.onEvent(v.getContext(), v.getContext().getResources().getString(R.string.click_look_hospital));
                    break;
            }

        }
    }

}
