/*
 * Base for fragment-hosting activities. It has the same header helpers, image-loader lifecycle
 * calls and one-shot points tip as the plain base activity, but no loading overlay, analytics or
 * push hooks. contentView is captured only through setContentView(int), and the tip is added to
 * its parent. fadeTransition picks fade or slide for starts and is reset on every resume, while
 * skipFinishAnimation also suppresses the fade override on finish.
 */
package com.prinevio.xzy.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.expand.ExpandFragmentActivity;
import com.prinevio.xzy.handler.ImageLoader;
import com.prinevio.xzy.view.IntegralTipView;

public class BaseFragmentActivity extends ExpandFragmentActivity {

    /**
     * Null until setContentView(int) runs. showIntegralTip reads its parent.
     */
    private View contentView;
    private boolean fadeTransition = false;

    /**
     * When true, finish keeps the default exit animation even if fadeTransition is set.
     */
    private boolean skipFinishAnimation = false; //是否跳过退出动画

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

            leftImageView.setOnClickListener(new ActivityBackClickListener(this));
        }
    }

    /**
     * 初始化基础视图（标题栏后退按钮）
     */
    public void initBaseViews() {
        // Only installs the back button, so the layout must be set first for findViewById to find
        // the header.
        setBackButton();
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
     * @param resId
     */
    @Override
    public void setTitle(int resId) {
        setHeaderTitle(getResources().getString(resId));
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
     * 从资源文件中加载View
     * 
     * @param layoutResID
     *            View 资源文件
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent so the same view can be kept in contentView. The window then
        // applies match-parent params.
        contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        super.setContentView(contentView);
    }

    public void onInitViews() {

    }

    public void onInitData() {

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

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with pause in onPause and stop in onStop for this activity's image requests.
        ImageLoader.resume(this);
        // 设置默认动画
        setFadeTransition(false);
        //显示获得美分的动画
        if(BaseApp.pendingIntegral != null) {
            // The static award is consumed by the first activity to resume and is cleared after
            // its strings are passed on.
            showIntegralTipDelayed(BaseApp.pendingIntegral.name,BaseApp.pendingIntegral.integral);
            BaseApp.pendingIntegral = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        ImageLoader.pause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImageLoader.stop(this);
    }

    /**
     * 延迟1秒显示美分获得动画
     * @param nameNiubOrBadge 名称
     * @param badge 显示的内容
     */
    public void showIntegralTipDelayed(final String nameNiubOrBadge,final String badge) {

        // Posts to the calling thread's looper, so this should be called from the main thread. The
        // tip appears about 1000 ms later, after the class-name check.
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
        // The cast assumes the content's parent is a FrameLayout. The tip is added there centered,
        // above the content.
        FrameLayout parent = (FrameLayout)contentView.getParent();
        if (parent != null) {
            if (tipView != null) {
                // Replaces any earlier tip so that at most one is attached.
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
    
    
    /**
     * 跳过本页退出动画
     * @param skip
     */
    public void setSkipFinishAnimation(boolean skip) {

        // Read only by finish.
        this.skipFinishAnimation = skip;
    }

    @Override
    public void startActivity(Intent intent) {
        // The transition override must come right after startActivity to apply to it.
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
        super.finish();
        // Fade on finish needs fade on and skip off; otherwise the default exit animation plays.
        if ( skipFinishAnimation == false && this.fadeTransition) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

}
