/*
 * Declares the binding surface for a user comment history row. It holds title, content, reply,
 * time and game name text views, a divider, the comment and game info containers, the game icon, a
 * star bar, a score icon, an expandable comment view and a checked vote view, plus the MyRating it
 * displays. The constructor stores each view exactly as passed, and makes vote point at the same
 * object as voteCheckedTv. Subclasses implement setMyRating, and getMyRating returns mMyRating,
 * which stays null until set. The inflate and bind overloads resolve against layout
 * item_user_comment_history, using the default component when none is given.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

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

import androidx.annotation.NonNull;
public abstract class ItemUserCommentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView replyTv;

  @NonNull
  public final ConstraintLayout commentInfo;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final View divider;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final ConstraintLayout gameInfo;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final ImageView scoreIcon;

  @NonNull
  public final ExpandTextView tvComment;

  @NonNull
  public final CheckedTextView voteCheckedTv;
  /** Same view as {@link #voteCheckedTv}, under the name callers use. */
  @NonNull
  public final CheckedTextView vote;

  /**
   * Written by the subclass's setMyRating and read back by getMyRating.
   */
  protected MyRating mMyRating;

  protected ItemUserCommentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, TextView contentTv, TextView replyTv, ConstraintLayout commentInfo,
      TextView timeTv, View divider, GameIconView gameIcon, ConstraintLayout gameInfo,
      TextView gameNameTv, MaterialRatingBar ratingBar, ImageView scoreIcon,
      ExpandTextView tvComment, CheckedTextView voteCheckedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.contentTv = contentTv;
    this.replyTv = replyTv;
    this.commentInfo = commentInfo;
    this.timeTv = timeTv;
    this.divider = divider;
    this.gameIcon = gameIcon;
    this.gameInfo = gameInfo;
    this.gameNameTv = gameNameTv;
    this.ratingBar = ratingBar;
    this.scoreIcon = scoreIcon;
    this.tvComment = tvComment;
    this.voteCheckedTv = voteCheckedTv;
    // Assigned after voteCheckedTv so both fields hold one reference; a state change made through
    // either field is seen through the other, because they are the same view.
    this.vote = this.voteCheckedTv;
  }

  public abstract void setMyRating(MyRating rating);

  public static ItemUserCommentHistoryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserCommentHistoryBinding bind(View view, Object component) {
    // The cast matches only when the view was built from item_user_comment_history.
    return (ItemUserCommentHistoryBinding)bind(component, view, R.layout.item_user_comment_history);
  }
  @Nullable
  public com.gh.gamecenter.personalhome.rating.MyRating getMyRating() {
    return mMyRating;
  }

  @NonNull
  public static ItemUserCommentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserCommentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, a given parent only provides layout parameters.
    return ViewDataBinding.<ItemUserCommentHistoryBinding>inflateInternal(inflater, R.layout.item_user_comment_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserCommentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserCommentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false produce a detached view that takes no layout parameters from a
    // parent.
    return ViewDataBinding.<ItemUserCommentHistoryBinding>inflateInternal(inflater, R.layout.item_user_comment_history, null, false, component);
  }
}
