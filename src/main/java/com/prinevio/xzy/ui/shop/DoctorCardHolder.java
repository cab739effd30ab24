/*
 * Fills and drives the doctor card on the goods detail screen. Child views are found inside
 * contentView, and the collapsible RichTextView there is tied to its arrow, the page ScrollView
 * and contentView itself. bindDoctor either hides both views, or stores the bean and fills in the
 * photo, name, hospital name and text. onClick acts only once a bean with a doctor is stored: it
 * toggles the text or opens the doctor web page, and logs each action.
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

public class DoctorCardHolder implements View.OnClickListener {

    /**
     * Hidden together with contentView when there is no doctor; no child views are looked up in
     * it.
     */
    private View cardView;
    private View contentView;
    /**
     * Set only by a bind that has a doctor; while it is null, every click is ignored.
     */
    private GoodsDetailBean goodsDetail;
    private TextView lookDoctorText;
    private TextView doctorNameText;
    private TextView doctorPlaceText;
    private ImageView doctorImage;
    private RichTextView doctorRichText;
    private ImageView arrowImage;
    private int screenWidth;
    private int halfScreenWidth;

    public DoctorCardHolder(View contentView, View cardView, ScrollView scrollView) {
        this.contentView = contentView;
        this.cardView = cardView;
        lookDoctorText = (TextView) contentView.findViewById(R.id.txt_look_doctor);
        doctorNameText = (TextView) contentView.findViewById(R.id.txt_doctor_name);
        doctorPlaceText = (TextView) contentView.findViewById(R.id.txt_doctor_place);
        doctorImage = (ImageView) contentView.findViewById(R.id.img_about_doctor);
        doctorRichText = (RichTextView) contentView.findViewById(R.id.rtv_about_doctor);
        arrowImage = (ImageView) contentView.findViewById(R.id.img_pulldown_doctor);

        doctorRichText.setArrowImage(arrowImage);
        doctorRichText.setScrollView(scrollView);
        doctorRichText.setSelectView(contentView);

        lookDoctorText.setOnClickListener(this);
        doctorRichText.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        doctorImage.setOnClickListener(this);
        contentView.setOnClickListener(this);

        screenWidth = DisplayUtils.getScreenWidth(doctorImage.getContext());
        // Integer division: a 1080-pixel screen passes 1080 and 540 to ImageLoader.load, and a
        // 1081-pixel screen passes 1081 and 540.
        halfScreenWidth = screenWidth / 2;

    }

    public void bindDoctor(GoodsDetailBean goodsDetailBean) {
        // The bean must be non-null here; a bean without a doctor hides both views and leaves
        // goodsDetail as it was.
        if (goodsDetailBean.doctor == null) {
            contentView.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        } else {
            goodsDetail = goodsDetailBean;
            ImageLoader.load(doctorImage.getContext(), doctorImage, goodsDetailBean.doctor.headmg, screenWidth, halfScreenWidth);
            doctorNameText.setText(goodsDetailBean.doctor.name);
            doctorPlaceText.setText(goodsDetailBean.hospital.name);
            // expBreviary feeds both setText and setNormalContent, while the full exp is parsed
            // into the rich content.
            doctorRichText.setText(goodsDetailBean.doctor.expBreviary);
            doctorRichText.setRichContent(TextParser.parse(goodsDetailBean.doctor.exp));
            doctorRichText.setNormalContent(goodsDetailBean.doctor.expBreviary);
        }
    }


    @Override
    public void onClick(View v) {
        if (goodsDetail != null && goodsDetail.doctor != null) {
            switch (v.getId()) {
                // Clicks on the card, photo, text or arrow all toggle the text and log one event;
                // cv_about_doctor is the contentView the activity passes in.
                case R.id.cv_about_doctor:
                case R.id.img_about_doctor:
                case R.id.rtv_about_doctor:
                case R.id.img_pulldown_doctor:
                    doctorRichText.toggleContent();
                    MobclickAgent.onEvent(v.getContext(), v.getContext().getResources().getString(R.string.click_about_doctor));

                    break;
                case R.id.txt_look_doctor:
                    WebActivity.start(v.getContext(),
                            v.getContext().getString(R.string.about_doctor),
                            goodsDetail.doctorUrl);
                    MobclickAgent.onEvent(v.getContext(), v.getContext().getResources().getString(R.string.click_look_doctor));
                    break;
            }

        }
    }
}
