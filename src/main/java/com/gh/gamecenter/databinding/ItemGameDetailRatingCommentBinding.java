/*
 * Abstract data-binding base for item_game_detail_rating_comment, exposing twelve views of a
 * rating-comment row and one bindable RatingComment variable. Among the views are two
 * ConstraintLayouts, a MaterialRatingBar, an ExpandTextView and three SimpleDraweeView images. The
 * concrete subclass locates the views, passes them to the protected constructor, and implements
 * setComment. inflate builds a new row from the layout and bind wraps an existing one. Both routes
 * reach ViewDataBinding with the same layout ID, using the default component unless one is given.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.RatingComment;

import androidx.annotation.NonNull;
/**
 * Base type for a rating comment item.
 */
public abstract class ItemGameDetailRatingCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ExpandTextView content;

  @NonNull
  public final ImageView more;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvBadgeName;

  @NonNull
  public final SimpleDraweeView iconUser;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final RelativeLayout thumbnailLayout;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout commentContainer;

  /**
   * Backing field for the comment variable, protected so the subclass can write it; it stays null
   * until the subclass assigns it.
   */
  protected RatingComment mComment;

  protected ItemGameDetailRatingCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ExpandTextView content, ImageView more,
      MaterialRatingBar ratingBar, SimpleDraweeView sdvUserBadge, TextView time,
      TextView tvBadgeName, SimpleDraweeView iconUser, SimpleDraweeView userIcon,
      RelativeLayout thumbnailLayout, TextView userName, ConstraintLayout commentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.more = more;
    this.ratingBar = ratingBar;
    this.sdvUserBadge = sdvUserBadge;
    this.time = time;
    this.tvBadgeName = tvBadgeName;
    this.iconUser = iconUser;
    this.userIcon = userIcon;
    this.thumbnailLayout = thumbnailLayout;
    this.userName = userName;
    this.commentContainer = commentContainer;
  }

  /**
   * Declared abstract so callers can set the comment through the base type, while the concrete
   * subclass decides how it reaches the views.
   */
  public abstract void setComment(RatingComment rating);
  @Nullable
  public RatingComment getComment() {
    return mComment;
  }

  @NonNull
  public static ItemGameDetailRatingCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailRatingCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout params, and the binding's
    // root is the newly inflated row.
    return ViewDataBinding.<ItemGameDetailRatingCommentBinding>inflateInternal(inflater, R.layout.item_game_detail_rating_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameDetailRatingCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameDetailRatingCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with no parent leaves the row without layout params until a container adds it.
    return ViewDataBinding.<ItemGameDetailRatingCommentBinding>inflateInternal(inflater, R.layout.item_game_detail_rating_comment, null, false, component);
  }

  public static ItemGameDetailRatingCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameDetailRatingCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGameDetailRatingCommentBinding) bind(component, view, R.layout.item_game_detail_rating_comment);
  }
}
