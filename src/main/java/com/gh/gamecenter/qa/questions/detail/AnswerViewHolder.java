/*
 * Fills one answer row from an AnswerEntity. bind writes the brief, question title, counts,
 * community and author into views bound from the layout. bindMedia then shows a video poster or
 * the first non-GIF image, and bindUserClicks sends avatar and name taps to the author's home
 * page. Badge taps open a badge dialog whose confirm path logs two tracking events and opens the
 * badge share page, with the page name chosen from the entrance. A recycled holder keeps the
 * values from its earlier answer, so bind sets the visibility, flags and text it changes each
 * time.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.common.util.AppRouter;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.WebHelper;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.collection.AnswerFragment;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.ghyx.game.R;

import java.util.List;

@Deprecated
public class AnswerViewHolder extends BaseViewHolder<AnswerEntity> {

    @BindView(R.id.ask_answer_item_usericon)
    public SimpleDraweeView mUsericon;
    @BindView(R.id.ask_answer_item_username)
    public TextView mUsername;
    /**
     * Corner mark on the avatar, loaded from the author's auth icon rather than from the badge.
     */
    @BindView(R.id.ask_answer_item_user_badge)
    SimpleDraweeView mBadgeIcon;
    @BindView(R.id.ask_answer_item_content)
    TextView mContent;
    @BindView(R.id.ask_answer_item_img)
    SimpleDraweeView mImg;
    @BindView(R.id.ask_answer_item_votecount)
    TextView mVotecount;
    @BindView(R.id.ask_answer_item_comment_count)
    TextView mCommentCount;
    @BindView(R.id.ask_answer_item_title)
    public TextView mQuestionTitle;
    @BindView(R.id.ask_answer_item_community_name)
    TextView mCommunityName;
    @BindView(R.id.ask_answer_item_usericon_container)
    View mUserIconContainer;
    @BindView(R.id.ask_answer_item_end_desc)
    TextView mEndDescTv;
    @BindView(R.id.ask_answer_item_video_duration)
    TextView mVideoDuration;
    @BindView(R.id.ask_answer_item_video_play)
    View mVideoPlayIcon;
    /**
     * Badge image whose click listener, set in bind, opens the badge dialog; badgeNameTv forwards
     * its taps here.
     */
    @BindView(R.id.sdv_user_badge)
    SimpleDraweeView userBadgeSdv;
    @BindView(R.id.tv_badge_name)
    TextView badgeNameTv;
    @BindView(R.id.unread_hint)
    View unreadHint;

    public AnswerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Requires data.getQuestions(), data.getUser(), data.getImages() and data.getPassVideos() to
     * be non-null, since each is dereferenced without a check. entrance only picks the tracking
     * page name, and path travels on to the author's home page.
     */
    public void bind(final Context contexts, AnswerEntity data, String entrance, String path) {

        setClickData(data);
        // Paint.setFlags replaces the whole flag set, so the active branch also removes a
        // strike-through left by an inactive answer this holder showed earlier, and the inactive
        // branch drops anti-aliasing.
        if (data.getActive()) {
            mContent.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mContent.setTextColor(ContextCompat.getColor(mQuestionTitle.getContext(), R.color.title));
        } else {
            mContent.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mContent.setTextColor(ContextCompat.getColor(mQuestionTitle.getContext(), R.color.hint));
        }
        mContent.setText(data.getBrief());
        mQuestionTitle.setVisibility(View.VISIBLE);
        mQuestionTitle.setText(data.getQuestions().getTitle());
        // One line holds the comment count, the vote count and the formatted time, joined by
        // middle dots.
        mVotecount.setText(String.format("%s评论 · %s点赞 · %s",
                FormatUtils.formatCountWan(data.getCommentCount()), FormatUtils.formatCountWan(data.getVote()), TimeUtils2.formatTime(data.getTime())));
        mCommunityName.setVisibility(View.VISIBLE);
        mCommunityName.setText(data.getCommunityName());
        // The separate comment-count view stays hidden because the count is already part of the
        // line above.
        mCommentCount.setVisibility(View.GONE);

        // 用户名称和徽章标识
        final UserEntity user = data.getUser();
        mUsername.setText(user.getName());
        // Badge image and name are shown or hidden together, so no name appears without its icon.
        if (user.getBadge() != null) {
            userBadgeSdv.setVisibility(View.VISIBLE);
            badgeNameTv.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(userBadgeSdv, user.getBadge().getIcon());
            badgeNameTv.setText(user.getBadge().getName());
        } else {
            userBadgeSdv.setVisibility(View.GONE);
            badgeNameTv.setVisibility(View.GONE);
        }

        // 页面名称
        final String pageName;
        // A null or unknown entrance makes both equals checks false, which selects the third
        // label; calling equals on the constant is what keeps a null entrance from throwing.
        if (AnswerFragment.COLLECTION.equals(entrance)) {
            pageName = "我的收藏-回答列表";
        } else if (AnswerFragment.HISTORY.equals(entrance)) {
            pageName = "浏览记录-回答列表";
        } else {
            pageName = "插入回答-收藏回答列表";
        }

        // The lambda captures user and pageName from this bind, so a later click logs and opens
        // the share page for this answer's author.
        userBadgeSdv.setOnClickListener(view -> {
            WebHelper.showBadgeDialog(contexts, user.getBadge(), () -> {
                TrackUtils2.logEvent("进入徽章墙_用户记录", pageName, user.getName() + "（" + user.getId() + "）");
                TrackUtils2.logEvent("徽章中心", "进入徽章中心", pageName);
                AppRouter.openBadgeShare(contexts, user.getId(), user.getName(), user.getIcon());
            });
        });
        // Routing the name tap through performClick makes both badge views share a single handler.
        badgeNameTv.setOnClickListener(this::onBadgeNameClick);

        // 用户头像
        ImageUtils.loadImageByWidth(mUsericon, user.getIcon());

        // 用户头像角标
        if (user.getAuth() != null) {
            ImageUtils.loadImage(mBadgeIcon, user.getAuth().getIcon());
        } else {
            ImageUtils.loadImage(mBadgeIcon, "");
        }

        // Video takes priority over images; see bindMedia.
        bindMedia(data.getImages(), data.getPassVideos());

        // Avatar and name taps both go through navigateToUser with the same path and page name.
        bindUserClicks(data, path, "我的收藏-回答");
    }

    private void onBadgeNameClick(View view) {
        userBadgeSdv.performClick();
    }

    /**
     * Uses itemView's context rather than the context given to bind.
     */
    private void navigateToUser(AnswerEntity data, String path, String pageName, View view) {
        AppRouter.openUserHomePage(itemView.getContext(), data.getUser().getId(), path, pageName);
    }

    /**
     * Only the first video is used. Otherwise, the first image whose URL does not contain ".gif"
     * is shown. For example, ["a.gif", "b.png"] skips index 0 and loads b.png, while ["a.gif"]
     * hides the image at its last index.
     */
    private void bindMedia(List<String> images, List<CommunityVideoEntity> videos) {
        if (videos.size() > 0) {
            final CommunityVideoEntity video = videos.get(0);

            ImageUtils.loadImage(mImg, video.getPoster());
            mVideoDuration.setBackground(DrawableView.getOvalDrawable(R.color.black_alpha_80, 999f));
            mVideoDuration.setText(video.getDuration());
            mVideoDuration.setVisibility(View.VISIBLE);
            mVideoPlayIcon.setVisibility(View.VISIBLE);

            mImg.setVisibility(View.VISIBLE);
        } else {
            // The loop stops at the first non-GIF image. The last-index check hides the view only
            // when every entry is a GIF.
            if (images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    if (!images.get(i).contains(".gif")) {
                        mImg.setVisibility(View.VISIBLE);
                        ImageUtils.loadImage(mImg, images.get(i));
                        break;
                    } else {
                        if (i == images.size() - 1) {
                            mImg.setVisibility(View.GONE);
                        }
                    }
                }
                // Video overlays from a previous video answer are hidden whenever no video is
                // bound.
                mVideoPlayIcon.setVisibility(View.GONE);
                mVideoDuration.setVisibility(View.GONE);
            } else {
                mImg.setVisibility(View.GONE);
                mVideoPlayIcon.setVisibility(View.GONE);
                mVideoDuration.setVisibility(View.GONE);
            }
        }
    }

    private void bindUserClicks(AnswerEntity data, String path, String pageName) {
        View.OnClickListener listener = v -> navigateToUser(data, path, pageName, v);
        mUsericon.setOnClickListener(listener);
        mUsername.setOnClickListener(listener);
    }
}
