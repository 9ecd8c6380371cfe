/*
 * Holds every view of a game comment row for adapters to fill: content, like icon and count, time,
 * author avatar and badges, quote block, and the more, reply and divider controls.
 * CommentViewHolder_ViewBinding assigns all nineteen fields, and AnswerCommentViewHolder extends
 * this class and rebinds the quote views.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

/**
 * 游戏评论 ViewHolder
 */
public class CommentViewHolder extends BaseViewHolder {
    @BindView(R.id.comment_content)
    public TextView commentContentTv;
    @BindView(R.id.comment_like)
    public ImageView commentLikeIv;
    @BindView(R.id.comment_like_container)
    public View commentLikeContainer;
    @BindView(R.id.comment_like_count)
    public TextView commentLikeCountTv;
    @BindView(R.id.comment_time)
    public TextView commentTimeTv;
    @BindView(R.id.comment_user_icon)
    public SimpleDraweeView commentUserIconDv;
    @BindView(R.id.comment_user_badge)
    public SimpleDraweeView commentUserBadgeIv;
    @BindView(R.id.comment_user_name)
    public TextView commentUserNameTv;
    @BindView(R.id.comment_author)
    public View commentAuthorTv;
    @BindView(R.id.comment_badge)
    public View commentBadge;
    /**
     * AnswerCommentViewHolder hides this field and the two after it. Both bindings set them, and
     * which field is read depends on the static type of the reference.
     */
    @BindView(R.id.comment_quote_container)
    public ViewGroup quoteContainer;
    @BindView(R.id.comment_quote_author_tv)
    public TextView quoteAuthorTv;
    @BindView(R.id.comment_quote_content_tv)
    public TextView quoteContentTv;
    @BindView(R.id.sdv_user_badge)
    public SimpleDraweeView userBadgeSdv;
    @BindView(R.id.tv_badge_name)
    public TextView badgeNameTv;
    @BindView(R.id.sdv_quote_author_badge)
    public SimpleDraweeView quoteAuthorBadgeSdv;
    @BindView(R.id.comment_more)
    public View commentMore;
    @BindView(R.id.comment_reply)
    public View commentReply;
    /**
     * The only field here that may be null: its binding uses a plain findViewById, so layouts
     * without this divider are accepted.
     */
    @BindView(R.id.reply_dividing_line)
    public View replyLine;

    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
