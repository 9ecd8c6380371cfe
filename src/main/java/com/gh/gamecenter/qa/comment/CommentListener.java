/*
 * Callback receiving submitted comment text along with its target comment entity.
 */
package com.gh.gamecenter.qa.comment;

import com.gh.gamecenter.entity.CommentEntity;

public interface CommentListener {
    void
    onSubmit(CommentEntity comment, String content);
}
