/*
 * Loads images into ImageViews with Picasso, optionally resized and centre-cropped, and tags each
 * request for pausing and cancelling. Most public methods forward to the six-argument load with
 * the Context as tag. pause, resume and stop act on that Context tag, while cancel works on any
 * tag. displayImageWithCallback uses no tag and no resize, and reports the result to a Picasso
 * Callback.
 */
package com.prinevio.xzy.handler;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * 图片加载（Picasso）。请求默认以传入的Context为tag，随Activity生命周期暂停/恢复。
 * 圆形、圆角由控件自己绘制（CircleImageView、RoundImageView），这里都按给定尺寸居中裁剪加载。
 */
public class ImageLoader {

    /**
     * 加载网络图片到控件，按width x height居中裁剪，tag用于暂停/取消
     */
    public static void load(Context context, ImageView view, String url, int width, int height, Object tag) {
        // An empty URL is passed as null, because Picasso rejects an empty path. With null,
        // Picasso cancels any earlier load into the view and clears it.
        RequestCreator request = Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).tag(tag);
        // Resize and crop apply only when both sizes are positive. Passing 0 for either loads the
        // image at its own size, uncropped.
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        request.into(view);
    }

    public static void load(Context context, ImageView view, String url, int width, int height) {
        // The Context doubles as the tag, which is what pause and resume later match.
        load(context, view, url, width, height, context);
    }

    public static void loadImage(Context context, ImageView view, String url, int width, int height, Object tag) {
        load(context, view, url, width, height, tag);
    }

    public static void loadImageWithTag(Context context, ImageView view, String url, int width, int height, Object tag) {
        load(context, view, url, width, height, tag);
    }

    public static void loadImage(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    /**
     * loadAvatar and the names after it, up to displayRoundImage, forward unchanged to the
     * Context-tagged load. The name changes neither the cropping nor the shape.
     */
    public static void loadAvatar(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadCenterCrop(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadCircleImage(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadRoundImage(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadCover(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void loadLogo(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void display(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void displayImage(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void displayAvatar(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void displayCover(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void displayThumbnail(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    public static void displayRoundImage(Context context, ImageView view, String url, int width, int height) {
        load(context, view, url, width, height);
    }

    /**
     * 加载本地图片文件
     */
    public static void loadLocalImage(Context context, ImageView view, String path, int width, int height) {
        load(context, view, Uri.fromFile(new File(path)).toString(), width, height);
    }

    public static void displayLocalImage(Context context, ImageView view, String path, int width, int height) {
        loadLocalImage(context, view, path, width, height);
    }

    /**
     * 原尺寸加载大图，结果通知callback
     */
    public static void displayImageWithCallback(Activity activity, ImageView view, String url, Callback callback) {
        // Loads at full size with no tag, so pause and resume on the Context tag do not touch this
        // request.
        Picasso.with(activity).load(TextUtils.isEmpty(url) ? null : url).into(view, callback);
    }

    public static void cancel(Context context, Object tag) {
        Picasso.with(context).cancelTag(tag);
    }

    public static void cancelTag(Context context, Object tag) {
        cancel(context, tag);
    }

    public static void resume(Context context) {
        // Resumes only requests tagged with this Context. Loads given another tag through the
        // six-argument load are unaffected.
        Picasso.with(context).resumeTag(context);
    }

    public static void pause(Context context) {
        // Paused requests for this Context tag stay queued until resume is called with the same
        // Context.
        Picasso.with(context).pauseTag(context);
    }

    public static void stop(Context context) {
        // Only pauses and does not cancel, so the requests stay queued.
        pause(context);
    }
}
