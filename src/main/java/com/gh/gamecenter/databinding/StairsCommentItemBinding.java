package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;

/**
 * Base binding for stairs_comment_item; it exposes the views and holds no bound variables.
 */
public abstract class StairsCommentItemBinding extends ViewDataBinding {
  public final TextView tvBadge;

  public final RelativeLayout layoutReply;

  public final TextView tvContent;

  public final ImageView ivIcon;

  public final LinearLayout layoutUserName;

  public final AvatarBorderView avatar;

  public final TextView tvTime;

  public final TextView tvName;

  public final TextView tvMore;

  public final RelativeLayout layoutContainer;

  public final ImageView ivBadge;

  public final LinearLayout layoutPreview;

  public final TextView tvReplyContent;

  public final LinearLayout layoutStairs;

  public final RecyclerView rvReplies;

  public final SimpleDraweeView sdvUserBadge;

  /**
   * Several parameter names differ from the fields they fill: card goes to layoutReply, cover to
   * ivBadge, vp4Ll to layoutStairs and iconContainer to layoutUserName. The _ll and root
   * parameters are accepted but are not stored.
   */
  protected StairsCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout _ll, TextView badge, RelativeLayout card, TextView content, ImageView icon,
      LinearLayout iconContainer, TextView time, TextView tvName, AvatarBorderView avatar,
      TextView more, RelativeLayout reuseCommentContainer, ImageView cover,
      LinearLayout videoLayout, TextView tvReplyContent, LinearLayout vp4Ll,
      SimpleDraweeView sdvUserBadge, RecyclerView rvReplies, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBadge = badge;
    this.layoutReply = card;
    this.tvContent = content;
    this.ivIcon = icon;
    this.layoutUserName = iconContainer;
    this.tvTime = time;
    this.tvName = tvName;
    this.avatar = avatar;
    this.tvMore = more;
    this.layoutContainer = reuseCommentContainer;
    this.ivBadge = cover;
    this.layoutPreview = videoLayout;
    this.tvReplyContent = tvReplyContent;
    this.layoutStairs = vp4Ll;
    this.rvReplies = rvReplies;
    this.sdvUserBadge = sdvUserBadge;
  }

  public static StairsCommentItemBinding bind(View view) {
    // Uses the default binding component returned by e_2.g().
    return bind(view, androidx.databinding.e_2.g());
  }

  @Deprecated
  public static StairsCommentItemBinding bind(View view, Object component) {
    // The layout id must match stairs_comment_item, or the cast would fail for a binding of
    // another layout.
    return (StairsCommentItemBinding)ViewDataBinding.i(component, view, R.layout.stairs_comment_item);
  }
}
