/*
 * Searches a plain copy of the text for each code in EmojiData and sets an ImageSpan over each
 * occurrence, sized to 1.3 times the text size. The characters stay in the text; only their
 * display changes. Returns a new SpannableStringBuilder, or the input itself when it is empty or
 * no emoji list is loaded.
 */
package com.prinevio.xzy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.prinevio.xzy.common.EmojiData;

/**
 * Replaces the emoji codes of EmojiData in a text by their pictures. A code's picture is the
 * drawable named by the code without its first character.
 */
final class EmojiSpans {

    private EmojiSpans() {
    }

    static CharSequence apply(Context context, CharSequence text, float textSize) {
        if (TextUtils.isEmpty(text) || EmojiData.emojis == null) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String plain = builder.toString();
        // Square picture size in pixels: a 40 px text size gives 52 px.
        int size = (int) (textSize * 1.3f);
        for (EmojiData.EmojiItem item : EmojiData.emojis) {
            String code = String.valueOf(item.text);
            // Dropping the first character of a one-character code would leave an empty drawable
            // name, so such codes are skipped.
            if (code.length() < 2) {
                continue;
            }
            int index = plain.indexOf(code);
            if (index < 0) {
                continue;
            }
            // The resource is looked up once for each code present in the text; 0 means no
            // drawable has that name, and the code stays as text.
            int resId = context.getResources().getIdentifier(code.substring(1), "drawable", context.getPackageName());
            if (resId == 0) {
                continue;
            }
            while (index >= 0) {
                // A drawable is fetched for each occurrence, so each span gets its own bounds.
                Drawable drawable = context.getResources().getDrawable(resId);
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), index, index + code.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Searching resumes after the match, so one code's overlapping matches are not
                // spanned twice; different codes can still span the same characters.
                index = plain.indexOf(code, index + code.length());
            }
        }
        return builder;
    }
}
