/*
 * Base for the app's fragments. It mirrors the base activity's header helpers but finds views
 * through findView, and hangs the loading/failure overlay on rootView. It keeps the host activity
 * from onAttach until onDestroy, and reports page analytics between onResume and onPause when
 * pageName is set. The overlay is created by the first showLoading or showFailView and released by
 * hideLoading.
 */
package com.prinevio.xzy.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.expand.ExpandFragment;
import com.prinevio.xzy.ui.loading.LoadingStateView;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends ExpandFragment {

    /**
     * Set in onAttach and cleared in onDestroy. getHostActivity falls back to getActivity() while
     * it is null.
     */
    private FragmentActivity hostActivity;
    private LoadingStateView loadingView; // 加载等待动画视图
    /**
     * Must be set before onResume for page start and end to be reported. A null name turns off
     * page analytics for this fragment, and changing it between resume and pause ends a different
     * page than the one started.
     */
    public String pageName; // 统计用的页面名称
    
    /**
     * 初始化头标题
     * 
     * @param color
     */
    public void setHeaderBackgroundColor(int color) {
        // 设置背景
        View view = findView(R.id.my_header_view);
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(color));
        }
    }

    /**
     * 设置后退按钮
     */
    public void setBackButton() {
        ImageView leftImageView = (ImageView)findView(R.id.iv_header_left);
        if (leftImageView != null) {
            leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));

            leftImageView.setOnClickListener(new FragmentBackClickListener(this));
        }
    }

    /**
     * 设置标题左边的按钮
     * 
     * @param res
     * @param listener
     */
    public void setLeftButton(int res, View.OnClickListener listener) {
        ImageView leftImageView = (ImageView)findView(R.id.iv_header_left);
        if (leftImageView != null) {
            leftImageView.setImageDrawable(getResources().getDrawable(res));
            leftImageView.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题文字
     * 
     * @param res
     */
    public void setHeaderTitle(int res) {
        setHeaderText(getResources().getString(res));
    }

    /**
     * Alias of setHeaderTitle, which loads the string resource and sets the title text.
     */
    public void setTitle(int res) {
        setHeaderTitle(res);
    }

    /**
     * 设置标题文字
     * 
     * @param text
     */
    public void setHeaderText(String text) {
        TextView tv = (TextView)findView(R.id.tv_header_title);
        if (tv != null) {
            tv.setText(text);
        }
    }
    
    /**
     * 设置标题右边的按钮背景
     * 
     * @param res
     * @param listener
     */
    public void setRightButton(int res, View.OnClickListener listener) {
     // 设置右边按钮资源
        ImageView rightImageView = (ImageView)findView(R.id.iv_header_right);
        if (rightImageView != null) {
            rightImageView.setImageDrawable(getResources().getDrawable(res));
            rightImageView.setOnClickListener(listener);
        }
    }
    
    /**
     * 隐藏头部分割线
     */
    public void hideHeaderDivider() {
        View headerDivider = findView(R.id.head_divider);
        if (headerDivider != null) {
            headerDivider.setVisibility(View.GONE);  // 不占空间
        }
    }
    
    public void onInitData() {

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // a FragmentActivity.
        hostActivity = (FragmentActivity)activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hostActivity = null;
    }

    /**
     * 优先返回onAttach时保存的Activity
     * 
     * @return
     */
    public FragmentActivity getHostActivity() {
        return hostActivity != null ? hostActivity : getActivity();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initState(Bundle savedInstanceState) {

    }

    /**
     * 显示加载等待动画
     */
    public void showLoading() {

        // 添加加载等待视图
        ensureLoadingView();
        if (loadingView != null) {
            loadingView.showLoading();
        }
    }

    /**
     * 加载等待View不存在时创建
     */
    private void ensureLoadingView() {
        if (loadingView == null) {
            // Uses rootView from the parent class. The overlay is built once and reused until
            // hideLoading.
            loadingView = LoadingStateView.create(getLoadingType(),(ViewGroup) rootView, getLoadingLayoutId());
        }
    }


    /**
     * 子类可以重写该方法以改变loadingView布局
     */
    public int getLoadingLayoutId() {
                // Read only when the overlay is first created.
                return 1;
    }
    
    /**
     * 子类可以重写该方法以改变loadingView类型
     */
    public int getLoadingType() {
        return 0;
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        dismissLoadingView();
    }

    /**
     * 关闭加载等待动画
     */
    private void dismissLoadingView() {

        if (loadingView != null) {
            loadingView.dismiss();
            // The next showLoading or showFailView then builds a new overlay.
            loadingView = null;
        }

    }

    /**
     * 显示失败View
     * 
     * @param tips
     *            提示
     * @param iconResId
     *            图标资源，0 为默认图标
     * @param listener
     *            刷新监听器
     */
    public void showFailView(String tips, int iconResId, View.OnClickListener listener) {
        ensureLoadingView();
        if (loadingView != null) {
            LogUtils.debug("call showFailView");
            loadingView.showFail(tips, iconResId, listener);
        }
    }

    /**
     * 显示失败View
     * 
     * @param tips
     *            提示
     * @param iconResId
     *            图标资源，0 为默认图标
     */
    public void showFailView(String tips, int iconResId) {
        ensureLoadingView();
        if (loadingView != null) {
            loadingView.showFail(tips, iconResId);
        }
    }

    /**
     * 统计
     */
    @Override
    public void onResume() {    		
        super.onResume();
        // Paired with onPageEnd in onPause using the same name.
        if(pageName != null) {
        	MobclickAgent.onPageStart(pageName) ;
        }
    }

    /**
     * 统计
     */
    @Override
    public void onPause() {
        super.onPause();
        if(pageName != null) {
        	MobclickAgent.onPageEnd(pageName);
        }
    }
}
