/*
 * Holds the views of the question header row. These include tags, the title, an expandable
 * description, three pictures with extra views on the third, the answer count, follow and invite
 * controls, a related-question block, and video play, status and duration views. The constructor
 * registers the holder itself as click listener on six of these views, so their taps go to the
 * onClick it inherits from BaseViewHolder along with the listener passed in.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.view.ExpandAndCloseTextView;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

public class QuestionsDetailItemViewHolder extends BaseViewHolder {

    @BindView(R.id.questionsdetail_item_tag)
    public FlexboxLayout mTagRl;
    @BindView(R.id.questiondetail_related_question_container)
    public View mRelatedQuestionContainer;
    @BindView(R.id.questiondetail_related_question_title_tv)
    public TextView mRelatedQuestionTitle;
    @BindView(R.id.questiondetail_related_question_count_tv)
    public TextView mRelatedQuestionAnswerCount;
    @BindView(R.id.questionsdetail_item_title)
    public TextView mTitle;
    /**
     * ExpandAndCloseTextView, so the description can be shown shortened or expanded.
     */
    @BindView(R.id.questionsdetail_item_des)
    public ExpandAndCloseTextView mDes;
    @BindView(R.id.questionsdetail_item_pic1)
    public SimpleDraweeView mPic1;
    @BindView(R.id.questionsdetail_item_pic2)
    public SimpleDraweeView mPic2;
    @BindView(R.id.questionsdetail_item_pic3)
    public SimpleDraweeView mPic3;
    @BindView(R.id.questionsdetail_item_answercount)
    public TextView mAnswercount;
    @BindView(R.id.questionsdetail_item_picll)
    public LinearLayout mImgLl;
    /**
     * Follow container and follow text both get this holder as listener, so the two taps arrive as
     * separate view clicks.
     */
    @BindView(R.id.questionsdetail_concern_container)
    View concernContainer;
    @BindView(R.id.questionsdetail_invite)
    View inviteBtn;
    @BindView(R.id.questionsdetail_concern)
    TextView concern;
    @BindView(R.id.questionsdetail_concern_count)
    TextView concernCount;
    @BindView(R.id.questiondetail_item_pic3_mask)
    public View mPic3Mask;
    @BindView(R.id.questiondetail_item_pic3_desc)
    public TextView mPic3Desc;
    @BindView(R.id.video_play)
    public View mVideoPlay;
    @BindView(R.id.video_status)
    public TextView mVideoStatus;
    @BindView(R.id.video_duration)
    public TextView mVideoDuration;

    /**
     * The fields are used right after super, so the base constructor must already have bound the
     * views; otherwise these calls would hit null fields.
     */
    public QuestionsDetailItemViewHolder(View itemView, final ListClickListener clickListener) {
        super(itemView, clickListener);

        mPic1.setOnClickListener(this);
        mPic2.setOnClickListener(this);
        mPic3.setOnClickListener(this);

        // Of the follow views, only concernCount gets no listener here.
        concernContainer.setOnClickListener(this);
        inviteBtn.setOnClickListener(this);
        concern.setOnClickListener(this);
    }
}
