package com.gh.gamecenter.qa.questions.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class QuestionsInviteViewHolder_ViewBinding implements Unbinder {
    /**
     * Finds each bound view in the item layout; a missing id fails here at bind time.
     */
    public QuestionsInviteViewHolder_ViewBinding(QuestionsInviteViewHolder target, View source) {
        target.mIcon = c.d(source, R.id.questionsinvite_item_icon, "field 'mIcon'", SimpleDraweeView.class);
        target.mBadge = c.d(source, R.id.questionsinvite_item_badge, "field 'mBadge'", SimpleDraweeView.class);
        target.mName = c.d(source, R.id.questionsinvite_item_name, "field 'mName'", TextView.class);
        target.mDes = c.d(source, R.id.questionsinvite_item_des, "field 'mDes'", TextView.class);
        target.mAnswercount = c.d(source, R.id.questionsinvite_item_answercount, "field 'mAnswercount'", TextView.class);
        target.mVotecount = c.d(source, R.id.questionsinvite_item_votecount, "field 'mVotecount'", TextView.class);
        target.mInvite = c.d(source, R.id.questionsinvite_item_invite, "field 'mInvite'", TextView.class);
        target.userBadgeSdv = c.d(source, R.id.sdv_user_badge, "field 'userBadgeSdv'", SimpleDraweeView.class);
    }
}
