/*
 * Carries the deleted comment entity, which is set only by the constructor and read through
 * getCommentEntity; there is no setter.
 */
package com.gh.gamecenter.eventbus;

import com.gh.gamecenter.entity.CommentEntity;

public class EBDeleteComment {
    private CommentEntity commentEntity;

    public EBDeleteComment(CommentEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    public CommentEntity getCommentEntity() {
        return commentEntity;
    }
}
