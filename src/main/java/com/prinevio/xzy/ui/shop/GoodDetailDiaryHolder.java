/*
 * Shows up to three diary thumbnails for a product and routes taps to the diary screen or the
 * related-list screen. The constructor sizes the thumbnails and wires the look-all text and the
 * three images to one click handler. bindDiaries stores the product only when it has diaries, and
 * either fills the images or hides the whole section. onClick then reads the stored product, so
 * taps before a successful bind do nothing.
 */
package com.prinevio.xzy.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.group.BookDetailActivity;
import com.prinevio.xzy.ui.group.RelateBookListActivity;
import com.umeng.analytics.MobclickAgent;

public class GoodDetailDiaryHolder implements View.OnClickListener {
    private View diaryListView;
    private TextView lookAllView;
    private View diaryTitleView;
    private ImageView diaryImage1;
    private ImageView diaryImage2;
    private ImageView diaryImage3;
    /**
     * Side length in pixels of each square thumbnail, shared by all three slots.
     */
    private int imageWidth;
    private GoodsDetailBean goodsDetail;

    public GoodDetailDiaryHolder(View titleView, View listView) {
        int screenWidth = DisplayUtils.getScreenWidth(titleView.getContext());
        // The three thumbnails share the screen width less 46dp; e.g. 1080px wide at density 3
        // gives (1080 - 138) / 3 = 314px each.
        imageWidth = (screenWidth - (int) DisplayUtils.dp2px(titleView.getContext(), 46)) / 3;
        diaryListView = listView;
        diaryTitleView = titleView;
        // The look-all text and all three images are found inside titleView; listView is only
        // hidden.
        lookAllView = (TextView) diaryTitleView.findViewById(R.id.txt_look_all);
        lookAllView.setOnClickListener(this);
        diaryImage1 = (ImageView) diaryTitleView.findViewById(R.id.img_diary1);
        diaryImage2 = (ImageView) diaryTitleView.findViewById(R.id.img_diary2);
        diaryImage3 = (ImageView) diaryTitleView.findViewById(R.id.img_diary3);

        diaryImage1.setOnClickListener(this);
        diaryImage2.setOnClickListener(this);
        diaryImage3.setOnClickListener(this);
    }

    public void bindDiaries(GoodsDetailBean bean) {
        // A null product, null list or empty list hides both views and leaves goodsDetail
        // unchanged, so later clicks still use any product bound earlier.
        if (bean != null && bean.diaryList != null && bean.diaryList.size() > 0) {
            goodsDetail = bean;
            // A size of 1 to 3 shows that many thumbnails, more shows the first three. Unused slots
            // are INVISIBLE rather than GONE, so the visible ones keep their third-width place.
            switch (bean.diaryList.size()) {
                case 1:
                    diaryImage1.setVisibility(View.VISIBLE);
                    diaryImage2.setVisibility(View.INVISIBLE);
                    diaryImage3.setVisibility(View.INVISIBLE);
                    // Each thumbnail is center-cropped into an imageWidth square, so the slots
                    // match in size.
                    ImageLoader.loadCenterCrop(diaryImage1.getContext(), diaryImage1, bean.diaryList.get(0).imgUrl, imageWidth, imageWidth);
                    break;
                case 2:
                    diaryImage1.setVisibility(View.VISIBLE);
                    diaryImage2.setVisibility(View.VISIBLE);
                    diaryImage3.setVisibility(View.INVISIBLE);
                    ImageLoader.loadCenterCrop(diaryImage1.getContext(), diaryImage1, bean.diaryList.get(0).imgUrl, imageWidth, imageWidth);
                    ImageLoader.loadCenterCrop(diaryImage1.getContext(), diaryImage2, bean.diaryList.get(1).imgUrl, imageWidth, imageWidth);
                    break;
                default:
                    diaryImage1.setVisibility(View.VISIBLE);
                    diaryImage2.setVisibility(View.VISIBLE);
                    diaryImage3.setVisibility(View.VISIBLE);
                    ImageLoader.loadCenterCrop(diaryImage1.getContext(), diaryImage1, bean.diaryList.get(0).imgUrl, imageWidth, imageWidth);
                    ImageLoader.loadCenterCrop(diaryImage1.getContext(), diaryImage2, bean.diaryList.get(1).imgUrl, imageWidth, imageWidth);
                    ImageLoader.loadCenterCrop(diaryImage1.getContext(), diaryImage3, bean.diaryList.get(2).imgUrl, imageWidth, imageWidth);
                    break;
            }
        } else {
            // Only this branch changes the section's visibility, and it only ever hides it.
            diaryTitleView.setVisibility(View.GONE);
            diaryListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (null != goodsDetail) {
            switch (v.getId()) {
                case R.id.txt_look_all:
                    // Opens the related list for the product's cName and cId, then logs an
                    // analytics event named by a string resource.
                    RelateBookListActivity.start(v.getContext(), goodsDetail.cName, goodsDetail.cId);
                    String name = lookAllView.getContext().getResources().getString(R.string.click_more_diary);
                    MobclickAgent.onEvent(lookAllView.getContext(), name);
                    break;

                case R.id.img_diary1:
                    // The three images map to list positions 0, 1 and 2; a slot is only VISIBLE
                    // when that position exists, and an INVISIBLE view receives no taps, so the
                    // index stays in range.
                    BookDetailActivity.start(v.getContext(), goodsDetail.diaryList.get(0).diaryId);
                    break;

                case R.id.img_diary2:
                    BookDetailActivity.start(v.getContext(), goodsDetail.diaryList.get(1).diaryId);
                    break;

                case R.id.img_diary3:
                    BookDetailActivity.start(v.getContext(), goodsDetail.diaryList.get(2).diaryId);
                    break;
            }
        }
    }
}
