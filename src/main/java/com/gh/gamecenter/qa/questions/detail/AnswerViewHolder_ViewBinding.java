/*
 * Looks up each view of an answer row by resource id and assigns it to the matching
 * AnswerViewHolder field. Each lookup is required: a layout lacking an id, or holding a view of
 * the wrong type, fails here with a message naming the field. unbind leaves the fields set.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class AnswerViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder's fields are public or package-private, which is what lets this class, in the
     * same package, assign them directly.
     */
    public AnswerViewHolder_ViewBinding(AnswerViewHolder target, View source) {
        target.mUsericon = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_usericon, "field 'mUsericon'", SimpleDraweeView.class);
        target.mUsername = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_username, "field 'mUsername'", TextView.class);
        target.mBadgeIcon = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_user_badge, "field 'mBadgeIcon'", SimpleDraweeView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_content, "field 'mContent'", TextView.class);
        target.mImg = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_img, "field 'mImg'", SimpleDraweeView.class);
        target.mVotecount = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_votecount, "field 'mVotecount'", TextView.class);
        target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_comment_count, "field 'mCommentCount'", TextView.class);
        target.mQuestionTitle = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_title, "field 'mQuestionTitle'", TextView.class);
        target.mCommunityName = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_community_name, "field 'mCommunityName'", TextView.class);
        // Plain View fields use findRequiredView, which needs no type check.
        target.mUserIconContainer = Utils.findRequiredView(source, R.id.ask_answer_item_usericon_container, "field 'mUserIconContainer'");
        target.mEndDescTv = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_end_desc, "field 'mEndDescTv'", TextView.class);
        target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.ask_answer_item_video_duration, "field 'mVideoDuration'", TextView.class);
        target.mVideoPlayIcon = Utils.findRequiredView(source, R.id.ask_answer_item_video_play, "field 'mVideoPlayIcon'");
        target.userBadgeSdv = Utils.findRequiredViewAsType(source, R.id.sdv_user_badge, "field 'userBadgeSdv'", SimpleDraweeView.class);
        target.badgeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'badgeNameTv'", TextView.class);
        // Every field of the holder is assigned here, including views that bind does not touch.
        target.unreadHint = Utils.findRequiredView(source, R.id.unread_hint, "field 'unreadHint'");
    }

    @Override
    public void unbind() {
    }
}
