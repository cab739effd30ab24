/*
 * Undoes one level of entity escaping for six fixed entities. Null gives an empty string.
 */
package com.prinevio.xzy.common.util;

/**
 * 接口返回的HTML内容可能被转义过，还原成HTML
 */
public class HtmlUtils {

    public static String parse(String html) {
        if (html == null) {
            return "";
        }
        // &amp; is replaced last so that only one level is decoded: &amp;lt; becomes &lt;, not <.
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
