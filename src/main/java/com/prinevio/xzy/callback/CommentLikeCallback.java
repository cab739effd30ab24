package com.prinevio.xzy.callback;

/**
 * 评论点赞回调
 */
public interface CommentLikeCallback {
    /**
     * @param position 评论在列表中的位置
     */
    public void onLike(int position);
}
