/*
 * Fetches one product's detail by shop id through AppApi.getShopDetail, with GoodDetailCallback
 * carrying the result back to this presenter. The package-private methods turn that result into
 * showDetail or showError on the view.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.GoodsDetailBean;

/**
 * 取一件商品的详情
 */
public class GoodDetailPresenter {
    final Context context;
    private GoodDetailView view;

    public GoodDetailPresenter(Context context, GoodDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void loadGoodsDetail(String shopId) {
        AppApi.getShopDetail(context, shopId, new GoodDetailCallback(this));
    }

    void onDetailLoaded(GoodsDetailBean detail) {
        view.showDetail(detail);
    }

    void onLoadFailed(String code, String message) {
        view.showError(code, message);
    }

    void onNetworkFailed() {
        // A network failure has no server code, so an empty code goes with the network error text.
        view.showError("", context.getString(R.string.net_error_info));
    }
}
