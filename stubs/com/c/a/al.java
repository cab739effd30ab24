/*
 * Stand-in for outside code: com.c.a.al is the request builder of the obfuscated image loader
 * (Picasso's RequestCreator). It hands the work on to com.squareup.picasso 2.5.2.
 */
package com.c.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class al {

    private final RequestCreator request;

    al(RequestCreator request) {
        this.request = request;
    }

    /** resize(width, height) */
    public al b(int width, int height) {
        request.resize(width, height);
        return this;
    }

    /** centerCrop() */
    public al d() {
        request.centerCrop();
        return this;
    }

    /** centerInside() */
    public al e() {
        request.centerInside();
        return this;
    }

    /** placeholder(resId); 0 = none */
    public al a(int placeholderResId) {
        if (placeholderResId != 0) {
            request.placeholder(placeholderResId);
        }
        return this;
    }

    /** placeholder(drawable); null = none */
    public al a(Drawable placeholder) {
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        return this;
    }

    /** error(resId); 0 = none */
    public al b(int errorResId) {
        if (errorResId != 0) {
            request.error(errorResId);
        }
        return this;
    }

    /** error(drawable); null = none */
    public al b(Drawable error) {
        if (error != null) {
            request.error(error);
        }
        return this;
    }

    /** into(target) */
    public void a(Target target) {
        request.into(target);
    }

    /** into(imageView, callback) */
    public void a(ImageView imageView, final l callback) {
        request.into(imageView, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
