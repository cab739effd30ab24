/*
 * Runs the ask, collect and buy buttons at the bottom of a product detail screen. bindDetail
 * stores the product and shows its collected state, and setSelectedOption picks the option that
 * buy and ask use. Ask needs a login and then requests a support alias, whose reply
 * AskSupportCallback turns into a chat. Collect goes through CollectPresenter, whose success flips
 * the flag and rebinds; buy builds an order and opens the order screen.
 */
package com.prinevio.xzy.ui.shop;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.bean.SubmitOrderBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.common.util.ToastUtils;
import com.prinevio.xzy.presenter.collect.CollectPresenter;
import com.prinevio.xzy.presenter.collect.CollectView;
import com.prinevio.xzy.ui.person.user.LoginActivity;
import com.prinevio.xzy.ui.shop.order.SubmitOrderActivity;
import com.umeng.analytics.MobclickAgent;

public class GoodDetailBottomBar implements View.OnClickListener, CollectView {
    /**
     * Index into goodsDetail.productOptions used by buy and by the chat card; it starts at 0, the
     * first option.
     */
    int selectedOptionIndex = 0;
    /**
     * askView and goodsDetail are package-private because AskSupportCallback reads them when its
     * reply arrives.
     */
    TextView askView;
    GoodsDetailBean goodsDetail;
    private TextView collectView;
    private TextView buyView;
    private CollectPresenter presenter;

    public GoodDetailBottomBar(View bottomBar) {
        askView = (TextView) bottomBar.findViewById(R.id.txt_ask);
        collectView = (TextView) bottomBar.findViewById(R.id.txt_collect);
        buyView = (TextView) bottomBar.findViewById(R.id.txt_buy);

        presenter = new CollectPresenter(askView.getContext(), this);

        askView.setOnClickListener(this);
        collectView.setOnClickListener(this);
        buyView.setOnClickListener(this);
    }

    public void bindDetail(GoodsDetailBean detail) {
        goodsDetail = detail;
        // A null detail, or any isCollect value other than 1, shows the not-collected icon and
        // label; only 1 shows the collected state.
        if (null == goodsDetail || goodsDetail.isCollect != 1) {
            Drawable collect = collectView.getResources().getDrawable(R.drawable.favoritered);
            // Compound drawables need explicit bounds, so the icon is sized to its minimum size
            // before it is placed above the text.
            collect.setBounds(0, 0, collect.getMinimumWidth(), collect.getMinimumHeight());
            collectView.setCompoundDrawables(null, collect, null, null);
            collectView.setText("收藏");
        } else {
            Drawable collect = collectView.getResources().getDrawable(R.drawable.favoritered_click);
            collect.setBounds(0, 0, collect.getMinimumWidth(), collect.getMinimumHeight());
            collectView.setCompoundDrawables(null, collect, null, null);
            collectView.setText("取消收藏");
        }
    }

    public void setSelectedOption(int position) {
        selectedOptionIndex = position;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_ask:
                if (!AppUtils.isLogin()) {
                    // Without a login the bar starts the login flow with
                    // GoodDetailActivity.REQUEST_LOGIN and sends no request; the cast requires the
                    // view's context to be an Activity.
                    AppUtils.gotoLogin((Activity) v.getContext(), GoodDetailActivity.REQUEST_LOGIN);
                    return;
                }

                askSupport();
                break;

            case R.id.txt_collect:
                String name = v.getContext().getResources().getString(R.string.click_goods_collect);
                MobclickAgent.onEvent(v.getContext(), name);
                // Like buy, collect is ignored until a detail is bound.
                if (null != goodsDetail) {
                    presenter.collect(goodsDetail.id);
                }
                break;

            case R.id.txt_buy:
                if (null != goodsDetail) {
                    // The order takes the option at selectedOptionIndex, so that index must be
                    // within productOptions, and hospital must be non-null.
                    SubmitOrderBean order = new SubmitOrderBean(goodsDetail.id, goodsDetail.img, goodsDetail.isDiscount,
                            goodsDetail.productOptions.get(selectedOptionIndex), goodsDetail.hospital.address, goodsDetail.title, goodsDetail.pay);
                    IntentUtils.start(buyView.getContext(), SubmitOrderActivity.class, SubmitOrderActivity.makeArguments(order));
                }
        }
    }

    private void askSupport() {
        AppApi.getSupportAlias(askView.getContext(), new AskSupportCallback(this));
    }

    @Override
    public void onSuccess(String msg) {
        // Success toggles isCollect locally (1 becomes 0, any other value becomes 1) and rebinds
        // so the icon and label match.
        goodsDetail.isCollect = (goodsDetail.isCollect == 1 ? 0 : 1);
        ToastUtils.show(buyView.getContext(), msg);
        bindDetail(goodsDetail);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(String code, String msg) {

    }

    @Override
    public void onLoginRequired() {
        // Called when the presenter reports that collecting needs a login.
        IntentUtils.start(buyView.getContext(), LoginActivity.class);
    }
}
