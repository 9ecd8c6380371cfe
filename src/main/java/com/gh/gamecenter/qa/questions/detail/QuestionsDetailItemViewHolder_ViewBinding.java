/*
 * Looks up each view of the question header row by resource id and assigns it to the matching
 * QuestionsDetailItemViewHolder field. Typed fields go through findRequiredViewAsType. Plain View
 * fields go through findRequiredView. Each lookup is required, so a layout missing an id, or
 * holding a view of another type than the field, fails at construction with a message naming that
 * field. unbind does nothing, so the holder keeps every reference for as long as it lives.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

public class QuestionsDetailItemViewHolder_ViewBinding implements Unbinder {

    /**
     * The fields are public or package-private so this class, in the same package, can assign
     * them. All twenty lookups must succeed before the holder's constructor can attach its click
     * listeners.
     */
    public QuestionsDetailItemViewHolder_ViewBinding(QuestionsDetailItemViewHolder target, View source) {
        target.mTagRl = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_tag, "field 'mTagRl'", FlexboxLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_title, "field 'mTitle'", TextView.class);
        // The id must point at an ExpandAndCloseTextView, not a plain TextView, or the typed
        // lookup fails.
        target.mDes = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_des, "field 'mDes'", ExpandAndCloseTextView.class);
        // The three picture lookups fill the fields the holder's constructor immediately gives
        // click listeners.
        target.mPic1 = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_pic1, "field 'mPic1'", SimpleDraweeView.class);
        target.mPic2 = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_pic2, "field 'mPic2'", SimpleDraweeView.class);
        target.mPic3 = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_pic3, "field 'mPic3'", SimpleDraweeView.class);
        target.mAnswercount = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_answercount, "field 'mAnswercount'", TextView.class);
        target.mImgLl = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_picll, "field 'mImgLl'", LinearLayout.class);
        // The follow container and invite button are typed only as View, so any view class in the
        // layout works for them.
        target.concernContainer = Utils.findRequiredView(source, R.id.questionsdetail_concern_container, "field 'concernContainer'");
        target.inviteBtn = Utils.findRequiredView(source, R.id.questionsdetail_invite, "field 'inviteBtn'");
        target.concern = Utils.findRequiredViewAsType(source, R.id.questionsdetail_concern, "field 'concern'", TextView.class);
        target.concernCount = Utils.findRequiredViewAsType(source, R.id.questionsdetail_concern_count, "field 'concernCount'", TextView.class);
        target.mPic3Mask = Utils.findRequiredView(source, R.id.questiondetail_item_pic3_mask, "field 'mPic3Mask'");
        target.mPic3Desc = Utils.findRequiredViewAsType(source, R.id.questiondetail_item_pic3_desc, "field 'mPic3Desc'", TextView.class);
        // The related-question block is bound as a plain container, with its title and count texts
        // bound separately.
        target.mRelatedQuestionContainer = Utils.findRequiredView(source, R.id.questiondetail_related_question_container, "field 'mRelatedQuestionContainer'");
        target.mRelatedQuestionTitle = Utils.findRequiredViewAsType(source, R.id.questiondetail_related_question_title_tv, "field 'mRelatedQuestionTitle'", TextView.class);
        target.mRelatedQuestionAnswerCount = Utils.findRequiredViewAsType(source, R.id.questiondetail_related_question_count_tv, "field 'mRelatedQuestionAnswerCount'", TextView.class);
        // Video play uses a plain View lookup, while status and duration need TextViews because
        // the holder sets their text.
        target.mVideoPlay = Utils.findRequiredView(source, R.id.video_play, "field 'mVideoPlay'");
        target.mVideoStatus = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'mVideoStatus'", TextView.class);
        target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
    }

    /**
     * Nothing is released here; the target's fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
