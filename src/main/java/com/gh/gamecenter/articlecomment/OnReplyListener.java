/*
 * Receives the adapter's reply requests: the comment to answer, or null from the article's comment
 * button.
 */
package com.gh.gamecenter.articlecomment;

import com.gh.gamecenter.entity.CommentEntity;

public interface OnReplyListener {
    void onReply(CommentEntity commentEntity);
}
