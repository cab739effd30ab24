/*
 * Shows one goods item in detail. initData reads the shop id and launch source from the intent
 * extras, sets the layout and builds one holder per page section. loadData shows a loading view
 * and asks GoodDetailPresenter for the item. Results come back through showDetail, which binds
 * every holder, or through showError, which shows a fail view whose retry calls loadData again.
 * Small listener classes in this package reach into the package-private fields to update the
 * footer and price when an option is chosen, to reload when the header countdown finishes, and to
 * share.
 */
package com.prinevio.xzy.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.GoodsDetailBean;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.presenter.shop.GoodDetailPresenter;
import com.prinevio.xzy.presenter.shop.GoodDetailView;
import com.prinevio.xzy.ui.other.share.ShareActivity;

public class GoodDetailActivity extends BaseActivity implements GoodDetailView {

    /**
     * Values for fromWhere; FROM_PUSH makes the page scroll to the bottom when the window gains
     * focus.
     */
    public static final int FROM_PUSH = 1;
    public static final int FROM_SHOP_LIST = 2;    //从全部礼物页面启动
    private static final String SHOP_ID_KEY = "shopId";
    private static final String FROM_WHERE_KEY = "fromWhere";

    /**
     * Only a RESULT_OK result with this request code triggers askSupportAfterLogin.
     */
    public static final int REQUEST_LOGIN = 0x0110;

    private String shopId;
    /**
     * Stays 0 when there are no extras or no such key, and 0 matches neither FROM_PUSH nor
     * FROM_SHOP_LIST.
     */
    private int fromWhere;								//该页面如何启动的
    private GoodDetailPresenter detailPresenter;

    private ScrollView scrollView;                        //详情部分的ScrollView
    GoodDetailHeaderHolder headerView;                    //礼物信息部分
    private PrivilegeHolder privilegeView;                //特权信息部分
    private ProductOptionsHolder optionsView;            //礼物选项部分
    private GoodDetailDiaryHolder diaryView;            //日记部分
    private GoodDetailIntroHolder introductionView;        //礼物介绍部分
    private ProductCardHolder productView;                //相关治疗部分
    private HospitalCardHolder hospitalView;            //相关医院部分
    private DoctorCardHolder doctorView;                //相关医生部分
    private ConsumptionFlowHolder consumptionFlowView;    //消费流程部分
    GoodDetailBottomBar footerView;                        //底部信息部分

    /**
     * Null until the first successful showDetail; share and OptionSelectListener read it.
     */
    GoodsDetailBean goodsDetail;

    /**
     * Index of the chosen product option, written by OptionSelectListener; it starts at 0.
     */
    int selectedOption = 0;

    /**
     * Builds the start extras; initData reads them back under the same keys.
     */
    public static Bundle createArguments(String shopId, int fromWhere) {
        Bundle args = new Bundle();
        args.putString(SHOP_ID_KEY, shopId);
        args.putInt(FROM_WHERE_KEY, fromWhere);
        return args;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent or extras the id falls back to "0"; with extras but no shopId key it
        // falls back to "1".
        if (intent == null) {
            shopId = "0";
        } else {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                shopId = "0";
            } else {
                shopId = bundle.getString(SHOP_ID_KEY, "1");
                fromWhere = bundle.getInt(FROM_WHERE_KEY);
            }
        }

        // The layout must be set before the findViewById calls here and before initSectionViews
        // builds the holders.
        setContentView(R.layout.activity_good_detail);
        setBackButton();
        setHeaderTitle(getString(R.string.goods_detail));      //设置该页面的标题
        setRightButton(R.drawable.ic_share, new ShareClickListener(this));
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        initSectionViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so a page launched from a push jumps to the bottom again each
        // time focus returns, for example after a dialog closes.
        if (hasFocus) {
            if (fromWhere == FROM_PUSH) {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    /**
     * 初始化详情页各部分的视图
     */
    private void initSectionViews() {
        headerView = new GoodDetailHeaderHolder(findViewById(R.id.goods_detail_header));
        privilegeView = new PrivilegeHolder(findViewById(R.id.ll_privilege));
        optionsView = new ProductOptionsHolder(findViewById(R.id.product_options));
        diaryView = new GoodDetailDiaryHolder(findViewById(R.id.cv_diary), findViewById(R.id.diary));
        introductionView = new GoodDetailIntroHolder(findViewById(R.id.cv_introduction), scrollView);
        productView = new ProductCardHolder(findViewById(R.id.cv_product), findViewById(R.id.about_product), scrollView);
        doctorView = new DoctorCardHolder(findViewById(R.id.cv_about_doctor), findViewById(R.id.about_doctor), scrollView);
        hospitalView = new HospitalCardHolder(findViewById(R.id.cv_about_hospital), scrollView);
        consumptionFlowView = new ConsumptionFlowHolder(findViewById(R.id.cv_consumption_flow), scrollView);
        footerView = new GoodDetailBottomBar(findViewById(R.id.ll_footer));

        // Option choices go to OptionSelectListener, which updates selectedOption, the footer and
        // the header price.
        optionsView.setOnOptionSelectedListener(new OptionSelectListener(this));
    }

    @Override
    public void initPresenter(Bundle savedInstanceState) {
        super.initPresenter(savedInstanceState);
        // loadData uses this presenter, so initPresenter has to run before any call to loadData.
        detailPresenter = new GoodDetailPresenter(this, this);
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoading();
        detailPresenter.loadGoodsDetail(shopId);    //加载礼物详情
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    final void share() {
        // Does nothing until a detail has loaded; the share title is fixed text and the
        // description is the goods title.
        if (goodsDetail != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setDesc(goodsDetail.title);
            shareBean.setTitle("提高颜值首选平台，和P图说拜拜～");
            shareBean.setImgUrl(goodsDetail.img);
            shareBean.setContentUrl(goodsDetail.shareUrl);
            ShareActivity.startShare(this, shopId, shareBean);
        }
    }

    @Override
    public void showDetail(GoodsDetailBean goodsDetailBean) {
        //onSuccess
        if (goodsDetailBean != null) {
            // Loading is hidden before binding; a null bean goes to the fail view instead.
            onFinish();
            goodsDetail = goodsDetailBean;

            // A new countdown listener is attached on each successful load; when it fires,
            // loadData fetches the item again.
            headerView.setFinishListener(new LoadDataListener(this));
            headerView.bind(goodsDetailBean);
            footerView.bindDetail(goodsDetailBean);
            privilegeView.bind(goodsDetailBean);
            optionsView.bind(goodsDetailBean);
            diaryView.bindDiaries(goodsDetailBean);
            introductionView.bind(goodsDetailBean);
            productView.bindProduct(goodsDetailBean);
            hospitalView.bindHospital(goodsDetailBean);
            doctorView.bindDoctor(goodsDetailBean);
            consumptionFlowView.bindFlow(goodsDetailBean);
        } else {
            showLoadFailure("", getString(R.string.loading_default_fail_text));
        }
    }

    private void showLoadFailure(String title, String message) {
        // The title argument is not used; only the message and the retry listener reach the fail
        // view, so the code from showError is never displayed.
        showFailView(message, R.drawable.toy1, new RetryClickListener(this));
    }

    @Override
    public void onFinish() {
        hideLoading();
    }

    @Override
    public void showError(String code, String message) {
        showLoadFailure(code, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        headerView.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                askSupportAfterLogin();
            }
        }
    }

    private void askSupportAfterLogin() {
        // Requests the support alias from AppApi; ChatContactCallback receives the answer along
        // with this activity.
        AppApi.getSupportAlias(this, new ChatContactCallback(this));
    }

}
