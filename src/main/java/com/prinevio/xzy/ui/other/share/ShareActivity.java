/*
 * Shows a circular menu of share targets, optionally with a collect or report entry. The static
 * helpers put the id, ShareBean and option flags into the intent. initData reads them back,
 * initItems builds the entries from the flags, and ShareAdapter feeds them to the
 * CircleMenuLayout. Taps arrive through ShareMenuListener and are dispatched by the tapped view's
 * string tag. Collect needs a login and an API call answered by ShareRequestCallback, while report
 * only hands RESULT_OK back to the caller.
 */
package com.prinevio.xzy.ui.other.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.ShareAdapter;
import com.prinevio.xzy.api.AppApi;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.bean.ShareBean;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.model.manager.share.DataManager;
import com.prinevio.xzy.view.CircleMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the login screen opened by collectShare; onActivityResult takes results
     * with this code and does not pass them to the base class.
     */
    private static final int REQUEST_LOGIN = 17;


    private CircleMenuLayout menuLayout;
    private List<ShareItem> items;

    private ShareAdapter menuAdapter;

    private ShareBean shareBean;
    /**
     * Only collectShare reads it; when it is empty or null, collect does nothing.
     */
    private String shareId;
    /**
     * Chooses the cancel-collect label over the collect label, and is only looked at when
     * canCollect is true.
     */
    private boolean collected = false;
    private boolean canReport = false;
    private boolean canCollect = false;


    /**
     * Sets no option flags, so initData reads them as false and only the five share targets are
     * shown.
     */
    public static void startShareForResult(Activity activity, String id, ShareBean bean, int requestCode) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startShareForResultWithReport(Activity activity, String id, ShareBean bean, boolean canReport, int requestCode) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bean", bean);
        intent.putExtra("isCanReport", canReport);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts without a request code, so nothing is returned to the caller, and no option flags are
     * set.
     */
    public static void startShare(Context context, String id, ShareBean bean) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    public static void startWithCollectOptions(Activity activity, String id, boolean isCollect, ShareBean bean, boolean isCanCollect, boolean isCanReport, int requestCode) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isCollect", isCollect);
        intent.putExtra("bean", bean);
        intent.putExtra("isCanCollect", isCanCollect);
        intent.putExtra("isCanReport", isCanReport);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initViews() {
        super.initViews();
        setContentView(R.layout.activity_share);
        findViewById(R.id.iv_back).setOnClickListener(this);

        menuLayout = (CircleMenuLayout) findViewById(R.id.ciercle_menu);

        menuLayout.setOnMenuItemClickListener(new ShareMenuListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default: no id, no bean and all flags false.
        if (bundle != null) {
            shareId = bundle.getString("id");
            shareBean = (ShareBean) bundle.getSerializable("bean");
            canReport = bundle.getBoolean("isCanReport", false);
            canCollect = bundle.getBoolean("isCanCollect", false);
            collected = bundle.getBoolean("isCollect", false);
        }


        initItems();

        menuAdapter = new ShareAdapter(this);
        menuAdapter.setItems(items);
        menuLayout.setAdapter(menuAdapter);
    }

    /**
     * Example: canCollect true, collected false and canReport true give QQ空间, 微博, 收藏, 举报, 微信, 朋友圈,
     * QQ in that order; with both flags false only the five share entries remain.
     */
    private void initItems() {
        items = new ArrayList<>();
        items.add(new ShareItem(R.drawable.ic_qzone, "QQ空间"));
        items.add(new ShareItem(R.drawable.ic_weibo, "微博"));
        if (canCollect) {
            if (collected) {
                items.add(new ShareItem(R.drawable.ic_collect_cancel, "取消收藏"));
            } else {
                items.add(new ShareItem(R.drawable.ic_collect, "收藏"));
            }
        }
        if (canReport) {
            items.add(new ShareItem(R.drawable.ic_report, "举报"));
        }

        items.add(new ShareItem(R.drawable.ic_weixin, "微信"));
        items.add(new ShareItem(R.drawable.ic_friend_circle, "朋友圈"));
        items.add(new ShareItem(R.drawable.ic_qq, "QQ"));
    }

    /**
     * position is not used; the entry is found by comparing the view's tag with the titles that
     * initItems uses, and a null tag or an unknown title does nothing.
     */
    void onMenuItemClick(View v, int position) {

        String title = (String) v.getTag();
        if (title != null) {
            if (TextUtils.equals("QQ空间", title)) {

                DataManager.getInstance().shareToQZone(this, shareBean);
            } else if (TextUtils.equals("微博", title)) {

                DataManager.getInstance().shareToWeibo(this, shareBean);
            } else if (TextUtils.equals("收藏", title)
                    || TextUtils.equals("取消收藏", title)) {

                // Both labels send the same request; the collected flag only changes which label
                // was shown.
                collectShare();
            } else if (TextUtils.equals("举报", title)) {

                // No report request is made here: the screen closes with RESULT_OK and no data,
                // for the caller to act on in its onActivityResult.
                setResult(RESULT_OK);
                finish();
            } else if (TextUtils.equals("微信", title)) {
                DataManager.getInstance().shareToWeChat(this, shareBean);
            } else if (TextUtils.equals("朋友圈", title)) {

                DataManager.getInstance().shareToMoments(this, shareBean);
            } else if (TextUtils.equals("QQ", title)) {


                DataManager.getInstance().shareToQQ(this, shareBean);
            }
        }
    }


    @Override
    public int getLoadingLayoutId() {
        return 3;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                onBackPressed();
                break;

        }
    }

    private void collectShare() {
        LogUtils.debug("collect id:" + shareId);
        if (TextUtils.isEmpty(shareId)) {

            return;
        }
        if (!AppUtils.isLoggedIn()) {

            // onActivityResult takes no action when this returns, so collecting happens only on a
            // later tap.
            AppUtils.startLogin(this, REQUEST_LOGIN);
        } else {

            // ShareRequestCallback hides this loading view on both success and failure.
            showLoading();
            AppApi.addCollectType1(this, shareId, new ShareRequestCallback(this));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_LOGIN) {

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
