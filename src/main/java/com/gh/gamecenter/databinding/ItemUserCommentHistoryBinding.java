package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

/**
 * Base type for a user's comment history row; it exposes views for both the plain comment layout
 * and the rating layout parts, with rating as the only variable.
 */
public abstract class ItemUserCommentHistoryBinding extends ViewDataBinding {
  public final TextView titleTv;

  public final TextView contentTv;

  public final TextView replyTv;

  public final ConstraintLayout rootLayout;

  public final TextView timeTv;

  public final View divider;

  public final GameIconView gameIcon;

  public final ConstraintLayout gameInfo;

  public final TextView gameNameTv;

  public final MaterialRatingBar ratingBar;

  public final ImageView arrowIv;

  public final ExpandTextView commentTv;

  public final CheckedTextView voteCheckedTv;

  protected MyRating mRating;

  protected ItemUserCommentHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleTv, TextView contentTv, TextView replyTv,
      ConstraintLayout rootLayout, TextView timeTv, View divider, GameIconView gameIcon,
      ConstraintLayout gameInfo, TextView gameNameTv, MaterialRatingBar ratingBar,
      ImageView arrowIv, ExpandTextView commentTv, CheckedTextView voteCheckedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.replyTv = replyTv;
    this.rootLayout = rootLayout;
    this.timeTv = timeTv;
    this.divider = divider;
    this.gameIcon = gameIcon;
    this.gameInfo = gameInfo;
    this.gameNameTv = gameNameTv;
    this.ratingBar = ratingBar;
    this.arrowIv = arrowIv;
    this.commentTv = commentTv;
    this.voteCheckedTv = voteCheckedTv;
  }

  public abstract void setRating(MyRating rating);

  /**
   * Uses the default binding component; the view must be inflated from item_user_comment_history.
   */
  public static ItemUserCommentHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserCommentHistoryBinding bind(View view, Object component) {
    return (ItemUserCommentHistoryBinding)bind(component, view, R.layout.item_user_comment_history);
  }
}
