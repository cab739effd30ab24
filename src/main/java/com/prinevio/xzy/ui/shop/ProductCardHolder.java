/*
 * Fills and drives the product card on the goods detail screen. Like the doctor card, it takes a
 * content view, where all child views are found, and a separate card view, and it hides both when
 * there is no short description. After a bind with content, onClick toggles the collapsible text
 * or opens the product wiki page in WebActivity, and logs each action to analytics.
 */
package com.prinevio.xzy.ui.shop;

import android.text.TextUtils;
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

public class ProductCardHolder implements View.OnClickListener {

    private TextView wikiText;
    private ImageView productImage;
    private RichTextView productRichText;
    private ImageView arrowImage;
    private int screenWidth;
    private int halfScreenWidth;
    /**
     * Set only by a bind with content; while it is null, onClick ignores every click.
     */
    private GoodsDetailBean goodsDetail;

    private View cardView;
    private View contentView;

    public ProductCardHolder(View contentView, View cardView, ScrollView scrollView) {
        this.contentView = contentView;
        this.cardView = cardView;
        wikiText = (TextView) contentView.findViewById(R.id.txt_product_wiki);
        productImage = (ImageView) contentView.findViewById(R.id.img_product);
        productRichText = (RichTextView) contentView.findViewById(R.id.rtv_product);
        arrowImage = (ImageView) contentView.findViewById(R.id.img_pulldown_product);

        productRichText.setArrowImage(arrowImage);
        productRichText.setScrollView(scrollView);
        productRichText.setSelectView(contentView);
        wikiText.setOnClickListener(this);
        productRichText.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        productImage.setOnClickListener(this);
        contentView.setOnClickListener(this);

        screenWidth = DisplayUtils.getScreenWidth(productRichText.getContext());
        // Integer division: both 1080 and 1081 give 540.
        halfScreenWidth = screenWidth / 2;
    }

    public void bindProduct(GoodsDetailBean goodsDetailBean) {
        // TextUtils.isEmpty covers both null and "", so a missing or empty productDescBreviary
        // hides the card even when productDesc has text.
        if (goodsDetailBean == null || TextUtils.isEmpty(goodsDetailBean.productDescBreviary)) {
            //隐藏
            contentView.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        } else {
            goodsDetail = goodsDetailBean;
            // The short text feeds setText and setNormalContent, and the full productDesc is
            // parsed into the rich content; the image is then loaded with the screen width and
            // half of it.
            productRichText.setText(goodsDetailBean.productDescBreviary);
            productRichText.setRichContent(TextParser.parse(goodsDetailBean.productDesc));
            productRichText.setNormalContent(goodsDetailBean.productDescBreviary);
            ImageLoader.load(productRichText.getContext(), productImage, goodsDetailBean.productImg, screenWidth, halfScreenWidth);

        }
    }

    @Override
    public void onClick(View v) {
        if (goodsDetail != null) {
            switch (v.getId()) {
                // Clicks on the card, image, text or arrow all toggle the text and log the same
                // event; cv_product is the content view the activity passes in.
                case R.id.cv_product:
                case R.id.img_product:
                case R.id.rtv_product:
                case R.id.img_pulldown_product:
                    productRichText.toggleContent();
                    MobclickAgent.onEvent(wikiText.getContext(), wikiText.getContext().getResources().getString(R.string.click_about_product));

                    break;
                case R.id.txt_product_wiki:
                    // The web page title is the product name pName rather than a fixed string.
                    WebActivity.start(wikiText.getContext(),
                            goodsDetail.pName,
                            goodsDetail.productDescUrl);
                    MobclickAgent.onEvent(wikiText.getContext(), wikiText.getContext().getResources().getString(R.string.click_look_wiki));
                    break;
            }
        }
    }

}
