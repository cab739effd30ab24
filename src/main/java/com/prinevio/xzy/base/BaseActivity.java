/*
 * Base for the app's activities. It adds header helpers that look up the title-bar ids and do
 * nothing when the layout lacks them, and a lazily created loading/failure overlay on the content
 * view. It also pairs analytics, push and image-loader calls across the lifecycle.
 * setContentView(int) must be used so that contentView is set, because the overlay and the points
 * tip attach to it or to its parent. Transitions follow the fadeTransition flag, which each
 * onResume resets to slide, and a pending points award from BaseApp is shown once, one second
 * after the next resume.
 */
package com.prinevio.xzy.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.expand.ExpandActivity;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.ui.loading.LoadingStateView;
import com.prinevio.xzy.view.IntegralTipView;
import com.prinevio.xzylydg.pzw.SdkInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class BaseActivity extends ExpandActivity {

    /**
     * Set only by setContentView(int). It stays null if a subclass sets its content another way,
     * and showIntegralTip then fails on getParent.
     */
    public View contentView; // Activity 的ContentView
    private LoadingStateView loadingView; // 加载等待动画视图

    /**
     * True selects fade animations for the next start or finish. False selects slide-in for starts
     * and leaves finish with the default exit animation.
     */
    private boolean fadeTransition = false;

    /**
     * The tip currently on screen, kept so that a new one replaces it instead of stacking on top
     * of it.
     */
    private IntegralTipView tipView;

    /**
     * 设置头标题view 的背景
     * 
     * @param res
     */
    public void setHeaderBackgroundColor(int res) {
        // 设置背景
        View view = findViewById(R.id.my_header_view);
        if (view != null) {
            view.setBackgroundColor(getResources().getColor(res));
        }
    }

    /**
     * 设置后退按钮
     */
    public void setBackButton() {
        ImageView leftImageView = (ImageView)findViewById(R.id.iv_header_left);
        if (leftImageView != null) {
            leftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));

            leftImageView.setOnClickListener(new BackClickListener(this));
        }
    }

    /**
     * 设置标题左边的按钮
     * 
     * @param res
     * @param listener
     */
    public void setLeftButton(int res, View.OnClickListener listener) {
        ImageView leftImageView = (ImageView)findViewById(R.id.iv_header_left);
        if (leftImageView != null) {
            leftImageView.setImageDrawable(getResources().getDrawable(res));
            leftImageView.setOnClickListener(listener);
        }
    }

    /**
     * 设置标题文字
     * 
     * @param resid
     */
    @Override
    public void setTitle(int resid) {
        setHeaderTitle(getResources().getString(resid));
    }

    /**
     * 设置标题文字
     * 
     * @param text
     */
    public void setHeaderTitle(String text) {
        TextView tv = (TextView)findViewById(R.id.tv_header_title);
        if (tv != null) {
            tv.setText(text);
        }
    }

    /**
     * 设置标头右边的按钮
     * 
     * @param res
     * @param listener
     */
    public void setRightButton(int res, View.OnClickListener listener) {
        // 设置右边按钮资源
        ImageView rightImageView = (ImageView)findViewById(R.id.iv_header_right);
        if (rightImageView != null) {
            rightImageView.setImageDrawable(getResources().getDrawable(res));
            rightImageView.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边的文本按钮
     * 
     * @param textId
     * @param textSize
     * @param textColor
     * @param listener
     */
    public View setRightTextButton(int textId, int textSize, int textColor,
            View.OnClickListener listener) {

        // 先设置图片不可见
        ImageView rightImageView = (ImageView)findViewById(R.id.iv_header_right);
        if (rightImageView != null) {
            rightImageView.setVisibility(View.GONE);
        }

        // 显示文本
        TextView rightTextView = (TextView)findViewById(R.id.tv_header_right);
        if (rightTextView != null) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(textId);
            // TextView.setTextSize(float) treats the value as scaled pixels (sp).
            rightTextView.setTextSize(textSize);
            // textColor is a color resource id, not a color value.
            rightTextView.setTextColor(getResources().getColor(textColor));
            rightTextView.setOnClickListener(listener);
        }
        // Returns null when the layout has no tv_header_right.
        return rightTextView;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initState(Bundle savedInstanceState) {

    }

    /**
     * 从资源文件中加载View，然后绑定监听器
     * 
     * @param layoutResID
     *            View 资源文件
     */
    @Override
    public void setContentView(int layoutResID) {
        // 主要是提供监听器
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        // Inflating with a null parent drops the root's layout_ attributes; setContentView(View)
        // then gives the root match-parent params.
        view.setOnClickListener(new ContentClickListener(this));
        contentView = view;
        // 设置布局
        super.setContentView(contentView);
    }

    /**
     * 获取内容布局
     * 
     * @return
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 显示加载等待视图
     */
    public void showLoading() {
        ensureLoadingView();
        if (loadingView != null) {
            LogUtils.debug("showLoading");
            loadingView.showLoading();
        }
    }

    /**
     * 加载等待View不存在时创建
     */
    private void ensureLoadingView() {
        if (loadingView == null) {
            // Built once against contentView and reused by showLoading and showFailView until
            // hideLoading drops it.
            loadingView = LoadingStateView.create(getLoadingType(),(ViewGroup)contentView, getLoadingLayoutId());
        }
    }

    /**
     * 隐藏加载等待动画试图
     */
    public void hideLoading() {
        dismissLoadingView();
    }

    /**
     * 该声明关闭加载等待动画
     */
    private void dismissLoadingView() {

        if (loadingView != null) {
            LogUtils.debug("hideLoading");
            loadingView.dismiss();
            // Clearing the reference makes the next showLoading or showFailView create a new
            // overlay.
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
        // Calls showFail on the current overlay if one exists, otherwise on a newly created one.
        ensureLoadingView();
        if (loadingView != null) {
            LogUtils.debug("showFailView");
            loadingView.showFail(tips, iconResId,listener);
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
     * 子类可以重写该方法以改变loadingView布局
     */
    public int getLoadingLayoutId() {
        // Subclasses override this to pass a different layout value to LoadingStateView.create. It
        // is read only when the overlay is first built.
        return 1;
    }
    
    /**
     * 子类可以重写该方法以改变loadingView类型
     */
    public int getLoadingType() {
        // Like the layout id, this is read only when the overlay is first created.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Turns off the analytics SDK's automatic activity duration tracking. BaseFragment reports
        // pages through pageName instead.
        MobclickAgent.openActivityDurationTrack(false);
        
        // Runs on every activity creation, not once per process.
        SdkInitializer.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each analytics and push resume call here is paired with the matching pause call in
        // onPause.
        MobclickAgent.onResume(this);
        // 设置应用在运行中
        JPushInterface.onResume(this);

        ImageLoader.resume(this);
        // 设置默认动画
        setFadeTransition(false);
        //显示获得美分的动画
        if(BaseApp.pendingIntegral != null) {
            LogUtils.debug("有美分数据");
            // The award is static, so whichever activity resumes first shows it and then clears
            // it. Only its two strings are passed to the delayed runnable.
            showIntegralTipDelayed(BaseApp.pendingIntegral.name,BaseApp.pendingIntegral.integral);
            BaseApp.pendingIntegral = null;
        }
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // 设置应用在后台运行
        JPushInterface.onPause(this);

        ImageLoader.pause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImageLoader.stop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the share SDK's result callbacks fire before subclasses handle the
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 延迟1秒显示美分获得动画
     * @param nameNiubOrBadge 名称
     * @param badge 显示的内容
     */
    public void showIntegralTipDelayed(final String nameNiubOrBadge,final String badge) {

        // The Handler posts to the calling thread's looper, so this must be called from a thread
        // that has one, normally the main thread. The captured class name is compared again when
        // the runnable runs 1000 ms later.
        final String locakClassName = getLocalClassName();
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if( getLocalClassName().equals( locakClassName )){
                    showIntegralTip(locakClassName,nameNiubOrBadge,badge);
                }
            }
        }, 1000);
        
    }
    
    /**
     * 展示美分动画
     *
     * @param localClassNam 本地调用的类名,用于日志
     * @param nameNiubOrBadge 名称
     * @param badge 显示的内容
     */
    private void showIntegralTip(String localClassNam,String nameNiubOrBadge,String badge) {
        LogUtils.debug(localClassNam + " showIntegralTip");
        // The cast assumes contentView's parent is a FrameLayout, as the window's content
        // container is. The tip is added there as a centered sibling drawn above the content.
        FrameLayout parent = (FrameLayout)contentView.getParent();
        if (parent != null) {
            // At most one tip stays attached, because any earlier one is removed before the new
            // one is added.
            if (tipView != null) {
                parent.removeView(tipView);
            }
            // 将提示视图展示到界面顶上
            tipView = new IntegralTipView(this);
            FrameLayout.LayoutParams tipLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            tipLayoutParams.gravity = Gravity.CENTER;
            parent.addView(tipView, tipLayoutParams);
            // 开启动画
            tipView.show(nameNiubOrBadge,badge);
        }
    }

    /**
     * 设置是否需要设置渐变动画
     * 
     * @param fade
     */
    public void setFadeTransition(boolean fade) {
        this.fadeTransition = fade;
    }

    @Override
    public void startActivity(Intent intent) {
        // overridePendingTransition must come right after startActivity to apply to this
        // transition.
        super.startActivity(intent);
        // 设置Activity进来的时候的动画
        if (this.fadeTransition) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (this.fadeTransition) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void finish() {
        // Without fade, finish keeps the system's default exit animation.
        super.finish();
        if (this.fadeTransition) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

}
