/*
 * Wraps an overlay view that shows either a spinning loading image or a failure message, with an
 * optional retry button. create inflates the overlay layout, adds it to the given parent at full
 * size and returns a wrapper. The show methods then switch which parts are visible, and dismiss
 * stops the spin and hides everything. Each instance stays tied to the one view it inflated, so
 * callers keep it and reuse it for every state change.
 */
package com.prinevio.xzy.ui.loading;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;

public class LoadingStateView {
    private View rootView;
    private View loadingView;
    private ImageView loadingProgress;
    private TextView failView;
    private Button failButton;

    private Animation rotateAnimation;


    /**
     * The layout must contain the widget_loading, widget_loading_pb, widget_fail_view and
     * widget_fail_btn ids; the progress image is looked up inside the loading container.
     */
    private LoadingStateView(View view) {
        rootView = view;
        loadingView = view.findViewById(R.id.widget_loading);
        loadingProgress = (ImageView) loadingView.findViewById(R.id.widget_loading_pb);
        failView = (TextView) view.findViewById(R.id.widget_fail_view);
        failButton = (Button) view.findViewById(R.id.widget_fail_btn);
    }

    public static LoadingStateView create(ViewGroup parent) {
        // Uses the default layout and index 0, the parent's first child slot.
        return create(0, parent, 0);
    }

    public static LoadingStateView create(int loadingLayoutId, ViewGroup parent, int index) {
        // A null parent gives null rather than an exception, so callers must check the result.
        if (parent == null) {
            return null;
        } else {
            // Negative indexes are clamped to 0.
            if (index < 0) {
                index = 0;
            }

            // Inflating with a null root gives the layout's own view without layout params.
            // Match-parent params are supplied on addView instead.
            View view = LayoutInflater.from(parent.getContext()).inflate(loadingLayoutId == 0 ? R.layout.widget_common_loading : loadingLayoutId, null);
            parent.addView(view, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new LoadingStateView(view);
        }
    }

    public void showLoading() {
        rootView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.INVISIBLE);
        failButton.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.VISIBLE);
        // A fresh rotate animation is loaded each time, and a linear interpolator keeps the spin
        // at a constant speed.
        rotateAnimation = AnimationUtils.loadAnimation(loadingProgress.getContext(), R.anim.imageview_rotate_anim);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingProgress.startAnimation(rotateAnimation);
        // Removes any retry listener that a failure state set on the root, so taps during loading
        // do nothing.
        rootView.setOnClickListener(null);
    }

    public void showFail(String text, int iconId, View.OnClickListener listener) {
        showFailLayout();
        // 0 means no icon was given, so a default drawable is used.
        if (iconId == 0) {
            iconId = R.drawable.toy1;
        }

        Drawable topDrawable = rootView.getResources().getDrawable(iconId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        failView.setCompoundDrawables(null, topDrawable, null, null);
        if (text == null || text.length() == 0) {
            text = failView.getResources().getString(R.string.loading_default_fail_text);
        }
        if (!TextUtils.isEmpty(text)) {
            failButton.setText(text);
        }
        // The listener goes on both the button and the whole overlay, so a tap anywhere retries. A
        // null listener leaves any earlier listeners in place.
        if (listener != null) {
            failButton.setOnClickListener(listener);
            rootView.setOnClickListener(listener);
        }
    }

    public void showFail(String text, int pictureResId) {
        showFailLayout();
        if (pictureResId == 0) {
            pictureResId = R.drawable.toy1;
        }

        Drawable topDrawable = rootView.getResources().getDrawable(pictureResId);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        failView.setCompoundDrawables(null, topDrawable, null, null);
        if (text == null || text.length() == 0) {
            text = failView.getResources().getString(R.string.loading_default_fail_text);
        }
        failView.setText(text);
        // This variant offers no retry: the text goes into failView and the button is removed from
        // the layout.
        failButton.setVisibility(View.GONE);
    }

    public void dismiss() {
        // The animation is cleared before hiding, and the reference is dropped so that showLoading
        // starts from a fresh one.
        loadingProgress.clearAnimation();
        hideAll();
        rotateAnimation = null;
    }

    public void showEmpty(View.OnClickListener listener) {
        this.showFail(this.failView.getResources().getString(R.string.empty_collect_text), R.drawable.toy2, listener);
    }

    public void showNoNetwork(View.OnClickListener listener) {
        this.showFail(this.failView.getResources().getString(R.string.loading_no_network), R.drawable.toy1, listener);
    }

    public void showFailLayout() {
        rootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        failView.setVisibility(View.VISIBLE);
        failButton.setVisibility(View.VISIBLE);
    }

    public void hideAll() {
        rootView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        failButton.setVisibility(View.GONE);
    }

    /**
     * Casts the root, so the inflated layout's root must be a ViewGroup.
     */
    public ViewGroup getView() {
        return (ViewGroup) rootView;
    }
}
