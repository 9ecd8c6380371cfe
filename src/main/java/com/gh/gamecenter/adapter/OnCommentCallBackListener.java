package com.gh.gamecenter.adapter;

import com.gh.gamecenter.entity.CommentEntity;

/**
 * 文章评论与回复的回调接口
 */
public interface OnCommentCallBackListener {

    /**
     * @param entity 被回复的评论，直接评论文章时为 null
     */
    void onCommentCallBack(CommentEntity entity);

}
