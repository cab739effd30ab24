/*
 * Escapes plain text and turns its line breaks into <br/> so the result can sit inside HTML. Null
 * gives an empty string.
 */
package com.prinevio.xzy.common.util;

import android.text.TextUtils;

/**
 * 把接口返回的纯文本转成可显示的HTML：转义特殊字符，换行变为&lt;br/&gt;
 */
public class TextParser {

    public static String parse(String text) {
        if (text == null) {
            return "";
        }
        // Replacing the CR LF pair before the lone LF gives one <br/> per Windows line end, with
        // no leftover CR.
        return TextUtils.htmlEncode(text).replace("\r\n", "<br/>").replace("\n", "<br/>");
    }
}
