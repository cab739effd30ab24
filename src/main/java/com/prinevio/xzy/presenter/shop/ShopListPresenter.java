/*
 * Fetches pages of goods filtered by city, project, sort and discount flag through
 * AppApi.getShopList. The first-page and next-page calls differ only in the flag they give
 * ShopListCallback, which brings the response back to onShopsLoaded or to one of the failure
 * methods. Those methods choose between replacing or appending the list, switching load-more, and
 * reporting an empty result or error.
 */
package com.prinevio.xzy.presenter.shop;

import android.content.Context;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.bean.BaseBean;
import com.prinevio.xzy.bean.ShopBean;
import com.prinevio.xzy.common.util.CollectionUtils;

import java.util.List;

/**
 * 按城市、项目、排序（智能推荐）分页取商品
 */
public class ShopListPresenter {
    final Context context;
    private ShopListView view;

    public ShopListPresenter(Context context, ShopListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 第一页，替换列表
     */
    public void loadShops(String cityId, String projectId, String sort, String isDiscount, int page) {
        AppApi.getShopList(context, cityId, projectId, sort, isDiscount, page, new ShopListCallback(this, false));
    }

    /**
     * 下一页，追加到列表
     */
    public void loadMoreShops(String cityId, String projectId, String sort, String isDiscount, int page) {
        AppApi.getShopList(context, cityId, projectId, sort, isDiscount, page, new ShopListCallback(this, true));
    }

    void onShopsLoaded(BaseBean<List<ShopBean>> body, boolean more) {
        List<ShopBean> shops = body.data;
        if (more) {
            view.appendShops(shops);
        } else {
            view.refreshShops(shops);
        }
        // Load-more stays on only when the page was full. With body.limit 20, a page of 20 enables
        // it and a page of 5 disables it.
        view.setLoadMoreEnabled(CollectionUtils.size(shops) >= body.limit);
        // Only an empty first page is reported. onDataEmpty comes before showError, which here
        // carries body.error. An empty later page only turns load-more off.
        if (!more && CollectionUtils.isEmpty(shops)) {
            // 没有符合筛选的商品：列表页显示“还没有相关商品”，可重置筛选
            view.onDataEmpty();
            view.showError(body.code, body.error);
        }
    }

    void onLoadFailed(String code, String message) {
        view.showError(code, message);
    }

    void onNetworkFailed() {
        view.showError("", context.getString(R.string.net_error_info));
    }
}
