package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
    public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {

        // Each id must exist in the comment item layout and each class literal must match the
        // field's declared type; quoted names must follow field renames by hand.
        target.commentContentTv = Utils.d(source, R.id.comment_content, "field 'commentContentTv'", TextView.class);
        target.commentLikeIv = Utils.d(source, R.id.comment_like, "field 'commentLikeIv'", ImageView.class);
        // Fields bound with findRequiredView (like container, author, badge, more, reply) make
        // binding throw if the layout lacks those ids.
        target.commentLikeContainer = Utils.findRequiredView(source, R.id.comment_like_container, "field 'commentLikeContainer'");
        target.commentLikeCountTv = Utils.d(source, R.id.comment_like_count, "field 'commentLikeCountTv'", TextView.class);
        target.commentTimeTv = Utils.d(source, R.id.comment_time, "field 'commentTimeTv'", TextView.class);
        target.commentUserIconDv = Utils.d(source, R.id.comment_user_icon, "field 'commentUserIconDv'", SimpleDraweeView.class);
        target.commentUserBadgeIv = Utils.d(source, R.id.comment_user_badge, "field 'commentUserBadgeIv'", SimpleDraweeView.class);
        target.commentUserNameTv = Utils.d(source, R.id.comment_user_name, "field 'commentUserNameTv'", TextView.class);
        target.commentAuthorTv = Utils.findRequiredView(source, R.id.comment_author, "field 'commentAuthorTv'");
        target.commentBadge = Utils.findRequiredView(source, R.id.comment_badge, "field 'commentBadge'");
        target.quoteContainer = Utils.d(source, R.id.comment_quote_container, "field 'quoteContainer'", ViewGroup.class);
        target.quoteAuthorTv = Utils.d(source, R.id.comment_quote_author_tv, "field 'quoteAuthorTv'", TextView.class);
        target.quoteContentTv = Utils.d(source, R.id.comment_quote_content_tv, "field 'quoteContentTv'", TextView.class);
        target.userBadgeSdv = Utils.d(source, R.id.sdv_user_badge, "field 'userBadgeSdv'", SimpleDraweeView.class);
        target.badgeNameTv = Utils.d(source, R.id.tv_badge_name, "field 'badgeNameTv'", TextView.class);
        target.quoteAuthorBadgeSdv = Utils.d(source, R.id.sdv_quote_author_badge, "field 'quoteAuthorBadgeSdv'", SimpleDraweeView.class);
        target.commentMore = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore'");
        target.commentReply = Utils.findRequiredView(source, R.id.comment_reply, "field 'commentReply'");
        // Uses findViewById instead of a required lookup, so a layout without the divider leaves
        // replyLine null rather than throwing.
        target.replyLine = source.findViewById(R.id.reply_dividing_line);
    }

}
