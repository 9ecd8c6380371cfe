/*
 * Looks up the fragment's question-area and placeholder views in the inflated layout and assigns
 * each to the matching field on the target, checking its type. It then attaches one shared
 * debounced click listener to thirteen ids, and that listener hands every click back to the
 * fragment. All of this work happens once, in the constructor, so the views must already exist in
 * source when it runs.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.ghyx.game.R;

/**
 * The ButterKnife binder of AnswerDetailFragment's @BindView fields (BaseFragment calls
 * ButterKnife.bind(fragment, view), which looks this class up by name): the question block
 * (description, pictures, video) and the reuse no-connection / no-data views, and its @OnClick
 * ids, each routed to onClick(view).
 */
public class AnswerDetailFragment_ViewBinding implements Unbinder {

    /**
     * source must be the inflated root of the fragment's layout. Every lookup is a required one,
     * so a layout that lacks one of these ids makes binding fail here, and the error message
     * carries the quoted field or method name instead of leaving a field null.
     */
    public AnswerDetailFragment_ViewBinding(final AnswerDetailFragment target, View source) {
        target.mImgLl = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_img, "field 'mImgLl'", LinearLayout.class);
        target.mNoConn = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConn'");
        target.mNoData = Utils.findRequiredView(source, R.id.reuse_none_data, "field 'mNoData'");
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
        target.mPic1 = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_pic1, "field 'mPic1'", SimpleDraweeView.class);
        target.mPic2 = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_pic2, "field 'mPic2'", SimpleDraweeView.class);
        target.mPic3 = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_pic3, "field 'mPic3'", SimpleDraweeView.class);
        target.mPic3Desc = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_pic3_desc, "field 'mPic3Desc'", TextView.class);
        target.mPic3Mask = Utils.findRequiredView(source, R.id.questionsdetail_item_pic3_mask, "field 'mPic3Mask'");
        target.mQuestionContent = Utils.findRequiredView(source, R.id.question_content, "field 'mQuestionContent'");
        target.mQuestionsDescTv = Utils.findRequiredViewAsType(source, R.id.questionsdetail_item_des, "field 'mQuestionsDescTv'", ExpandAndCloseTextView.class);
        target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
        target.mVideoPlay = Utils.findRequiredView(source, R.id.video_play, "field 'mVideoPlay'");
        target.mVideoStatus = Utils.findRequiredViewAsType(source, R.id.video_status, "field 'mVideoStatus'", TextView.class);
        // A single listener instance serves every id below. Because it is a
        // DebouncingOnClickListener, a click that arrives before the debounce resets is dropped,
        // so a quick double tap on like, star or reply reaches onClick only once. target is final
        // so that the anonymous class can call it.
        View.OnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        };
        // The three picture views and the no-connection placeholder are bound as fields above and
        // also listed here as click targets. onClick has to tell them apart by view id.
        int[] clickIds = {R.id.answer_count_container, R.id.bottomCommentIv, R.id.bottomLikeIv, R.id.bottomStarIv,
                R.id.follow_tv, R.id.questionsdetail_item_pic1, R.id.questionsdetail_item_pic2, R.id.questionsdetail_item_pic3,
                R.id.replyTv, R.id.reuse_no_connection, R.id.status_tv, R.id.title_tv, R.id.user_icon_iv};
        for (int id : clickIds) {
            // A missing id fails with "method 'onClick'" in its message, which distinguishes a
            // missing click target from a missing field.
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(click);
        }
    }

    @Override
    public void unbind() {
    }
}
