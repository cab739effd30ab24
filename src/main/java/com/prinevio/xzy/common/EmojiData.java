/*
 * Lists the insertable emoji in display order as an unmodifiable list of 42 items, each holding
 * only its code text, so with the first 21 on page one the second page also holds 21. In source
 * each code is written with a double backslash, so the string is a literal backslash followed by
 * letters and digits, and dropping the first character yields "ue056" for the first item.
 */
package com.prinevio.xzy.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 表情：每个表情的文字是反斜杠加编码（如 \\ue056），去掉首字符即为其图片的drawable名
 */
public class EmojiData {

    /**
     * 全部表情，前21个为第一页，其余为第二页
     */
    public static final List<EmojiItem> emojis = Collections.unmodifiableList(Arrays.asList(
            new EmojiItem("\\ue056"),
            new EmojiItem("\\ue057"),
            new EmojiItem("\\ue058"),
            new EmojiItem("\\ue059"),
            new EmojiItem("\\ue105"),
            new EmojiItem("\\ue106"),
            new EmojiItem("\\ue107"),
            new EmojiItem("\\ue108"),
            new EmojiItem("\\ue401"),
            new EmojiItem("\\ue402"),
            new EmojiItem("\\ue403"),
            new EmojiItem("\\ue404"),
            new EmojiItem("\\ue405"),
            new EmojiItem("\\ue406"),
            new EmojiItem("\\ue407"),
            new EmojiItem("\\ue408"),
            new EmojiItem("\\ue409"),
            new EmojiItem("\\ue40a"),
            new EmojiItem("\\ue40b"),
            new EmojiItem("\\ue40d"),
            new EmojiItem("\\ue40e"),
            new EmojiItem("\\ue40f"),
            new EmojiItem("\\ue410"),
            new EmojiItem("\\ue411"),
            new EmojiItem("\\ue412"),
            new EmojiItem("\\ue413"),
            new EmojiItem("\\ue414"),
            new EmojiItem("\\ue415"),
            new EmojiItem("\\ue416"),
            new EmojiItem("\\ue417"),
            new EmojiItem("\\ue418"),
            new EmojiItem("\\ue41f"),
            new EmojiItem("\\ue00e"),
            new EmojiItem("\\ue421"),
            new EmojiItem("\\ue41d"),
            new EmojiItem("\\ue41c"),
            new EmojiItem("\\ue022"),
            new EmojiItem("\\ue023"),
            new EmojiItem("\\ue327"),
            new EmojiItem("\\ue32e"),
            new EmojiItem("\\ue335"),
            new EmojiItem("\\ue337")));

    /**
     * Nested static class, so items are created without any EmojiData instance.
     */
    public static class EmojiItem {
        /**
         * Public and non-final, so the text of an item can still be reassigned; the unmodifiable
         * list only blocks adding, removing or replacing items.
         */
        public String text;

        /**
         * Package-private, so only classes in com.prinevio.xzy.common can create items.
         */
        EmojiItem(String text) {
            this.text = text;
        }
    }
}
