/*
 * Binds a comment row by looking up nineteen views in the source view and storing them in a
 * CommentViewHolder. unbind nulls them again. AnswerCommentViewHolder_ViewBinding calls this
 * constructor first, so the parent's fields are filled before its own. The binder holds the holder
 * reference only until unbind, which may run once.
 */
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
    private CommentViewHolder target;

    /**
     * Eighteen of the lookups are required. If an ID is missing from the layout, or a typed lookup
     * finds a different widget class, the call throws, and the quoted field string names the field
     * in the error.
     */
    public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
        this.target = target;

        target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContentTv'", TextView.class);
        target.commentLikeIv = Utils.findRequiredViewAsType(source, R.id.comment_like, "field 'commentLikeIv'", ImageView.class);
        // The plain findRequiredView calls (like container, author, badge, more, reply) check only
        // that the ID exists, so any View subclass works for them.
        target.commentLikeContainer = Utils.findRequiredView(source, R.id.comment_like_container, "field 'commentLikeContainer'");
        target.commentLikeCountTv = Utils.findRequiredViewAsType(source, R.id.comment_like_count, "field 'commentLikeCountTv'", TextView.class);
        target.commentTimeTv = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTimeTv'", TextView.class);
        target.commentUserIconDv = Utils.findRequiredViewAsType(source, R.id.comment_user_icon, "field 'commentUserIconDv'", SimpleDraweeView.class);
        target.commentUserBadgeIv = Utils.findRequiredViewAsType(source, R.id.comment_user_badge, "field 'commentUserBadgeIv'", SimpleDraweeView.class);
        target.commentUserNameTv = Utils.findRequiredViewAsType(source, R.id.comment_user_name, "field 'commentUserNameTv'", TextView.class);
        target.commentAuthorTv = Utils.findRequiredView(source, R.id.comment_author, "field 'commentAuthorTv'");
        target.commentBadge = Utils.findRequiredView(source, R.id.comment_badge, "field 'commentBadge'");
        target.quoteContainer = Utils.findRequiredViewAsType(source, R.id.comment_quote_container, "field 'quoteContainer'", ViewGroup.class);
        target.quoteAuthorTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_author_tv, "field 'quoteAuthorTv'", TextView.class);
        target.quoteContentTv = Utils.findRequiredViewAsType(source, R.id.comment_quote_content_tv, "field 'quoteContentTv'", TextView.class);
        target.userBadgeSdv = Utils.findRequiredViewAsType(source, R.id.sdv_user_badge, "field 'userBadgeSdv'", SimpleDraweeView.class);
        target.badgeNameTv = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'badgeNameTv'", TextView.class);
        target.quoteAuthorBadgeSdv = Utils.findRequiredViewAsType(source, R.id.sdv_quote_author_badge, "field 'quoteAuthorBadgeSdv'", SimpleDraweeView.class);
        target.commentMore = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore'");
        target.commentReply = Utils.findRequiredView(source, R.id.comment_reply, "field 'commentReply'");
        // Null when the layout has no view with this ID, so code that uses replyLine has to check
        // for null first.
        target.replyLine = source.findViewById(R.id.reply_dividing_line);
    }

    @Override
    public void unbind() {
        CommentViewHolder target = this.target;
        // A second unbind call stops here with IllegalStateException, because the line below
        // clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the holder reference here is what makes the guard above fire on later calls.
        this.target = null;
        // Drops the holder's references to the row's views, including replyLine. Reading any of
        // these fields afterwards yields null.
        target.commentContentTv = null;
        target.commentLikeIv = null;
        target.commentLikeContainer = null;
        target.commentLikeCountTv = null;
        target.commentTimeTv = null;
        target.commentUserIconDv = null;
        target.commentUserBadgeIv = null;
        target.commentUserNameTv = null;
        target.commentAuthorTv = null;
        target.commentBadge = null;
        target.quoteContainer = null;
        target.quoteAuthorTv = null;
        target.quoteContentTv = null;
        target.userBadgeSdv = null;
        target.badgeNameTv = null;
        target.quoteAuthorBadgeSdv = null;
        target.commentMore = null;
        target.commentReply = null;
        target.replyLine = null;
    }
}
