package com.prinevio.xzy.callback;

/**
 * 回复评论回调
 */
public interface CommentReplyCallback {
    /**
     * @param position 评论在列表中的位置
     * @param child    被点击的回复在该评论回复列表中的位置
     */
    public void onReply(int position, int child);
}
