/*
 * Lists the comment kinds, each content type paired with a conversation variant; only the two
 * video kinds count as video.
 */
package com.gh.gamecenter.qa.comment

enum class CommentType {
    ANSWER,
    ANSWER_CONVERSATION,
    COMMUNITY_ARTICLE,
    COMMUNITY_ARTICLE_CONVERSATION,
    VIDEO,
    VIDEO_CONVERSATION;

    /**
     * 是否是视频评论
     */
    fun isVideo(): Boolean {
        return this == VIDEO || this == VIDEO_CONVERSATION
    }
}
