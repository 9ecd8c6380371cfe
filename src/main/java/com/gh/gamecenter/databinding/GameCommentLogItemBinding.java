package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.RatingComment;
import com.ghyx.game.R;

/**
 * Base for a rating comment log row; the subclass binds the comment held in mComment.
 */
public abstract class GameCommentLogItemBinding extends ViewDataBinding {
  @NonNull
  public final ExpandTextView contentView;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final SimpleDraweeView badgeView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout root;

  protected RatingComment mComment;

  /**
   * footer is a constructor parameter but is not kept as a field, so callers cannot reach it
   * through this binding.
   */
  protected GameCommentLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ExpandTextView contentView, MaterialRatingBar ratingBar,
      TextView titleView, SimpleDraweeView avatarView, SimpleDraweeView badgeView,
      RelativeLayout footer, TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.dateView = dateView;
    this.ratingBar = ratingBar;
    this.titleView = titleView;
    this.root = root;
  }

  /**
   * Null is allowed; the concrete binding handles how the views render it.
   */
  public abstract void setComment(@Nullable RatingComment comment);

  public static GameCommentLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given data binding component, passed as Object.
   */
  @Deprecated
  public static GameCommentLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with ClassCastException when the view was not inflated from game_comment_log_item.
    return (GameCommentLogItemBinding)bind(component, view, R.layout.game_comment_log_item);
  }
}
