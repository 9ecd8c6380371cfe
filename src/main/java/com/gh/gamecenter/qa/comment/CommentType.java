/*
 * Lists the kinds of comment list, each a base kind paired with its conversation kind; isVideo
 * groups the two video kinds.
 */
package com.gh.gamecenter.qa.comment;

public enum CommentType {

    ANSWER,
    ANSWER_CONVERSATION,
    COMMUNITY_ARTICLE,
    COMMUNITY_ARTICLE_CONVERSATION,
    COMMUNITY_QUESTION,
    COMMUNITY_QUESTION_CONVERSATION,
    VIDEO,
    VIDEO_CONVERSATION;

    public final boolean isVideo() {
        return this == VIDEO || this == VIDEO_CONVERSATION;
    }
}
