/*
 * Forwards a tap on a comment row's badge name to that row's badge icon view, so both run the
 * icon's click handling.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;

import com.gh.gamecenter.adapter.viewholder.AnswerCommentViewHolder;

final class BadgeNameClickListener implements View.OnClickListener {
    final AnswerCommentViewHolder viewHolder;

    BadgeNameClickListener(AnswerCommentViewHolder answerCommentViewHolder) {
        this.viewHolder = answerCommentViewHolder;
    }

    @Override
    public final void onClick(View v) {
        viewHolder.userBadgeSdv.performClick();
    }
}
