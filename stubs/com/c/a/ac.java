/*
 * Stand-in for outside code: com.c.a.ac is the (obfuscated) image loader the app was built with, of
 * Picasso's shape (ac = Picasso). It hands the work on to com.squareup.picasso 2.5.2.
 */
package com.c.a;

import android.content.Context;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

public class ac {

    private final Picasso picasso;

    private ac(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context) */
    public static ac a(Context context) {
        return new ac(Picasso.with(context));
    }

    /** Picasso.load(url); an empty url loads nothing (placeholder only) */
    public al a(String url) {
        return new al(picasso.load(TextUtils.isEmpty(url) ? null : url));
    }
}
