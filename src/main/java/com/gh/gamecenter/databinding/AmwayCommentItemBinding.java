/*
 * Holds typed references to the seventeen views of the amway_comment_item layout, together with
 * the AmwayCommentEntity they display, as an abstract ViewDataBinding that a concrete subclass
 * completes. Callers get an instance in one of two ways: an inflate overload creates the layout,
 * and bind wraps a view that is already inflated. The overloads without a component argument fill
 * in DataBindingUtil's default component. setEntity is left to the subclass, and getEntity only
 * reads the protected mEntity.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.EllipsizeTextView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.fenvifen.view.CheckableImageView;

public abstract class AmwayCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final EllipsizeTextView amwayContentTv;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final GameIconView gameIconView;

  @NonNull
  public final TextView nicknameView;

  @NonNull
  public final LottieAnimationView likeAnimView;

  @NonNull
  public final View likeClickableView;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final CheckableImageView likeIv;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView scoreView;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final View spacerView;

  @NonNull
  public final AvatarBorderView avatarBorderView;

  @NonNull
  public final TextView levelView;


  /**
   * The bound comment entity. This class only reads it, through getEntity, so it stays null until
   * a subclass assigns it.
   */
  protected AmwayCommentEntity mEntity;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding,
   * then keeps each passed view in its final field. The view arguments arrive in the same order as
   * the fields are declared.
   */
  protected AmwayCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EllipsizeTextView amwayContentTv, ConstraintLayout leftContainer,
      ConstraintLayout rightContainer, GameIconView gameIconView, TextView nicknameView,
      LottieAnimationView likeAnimView, View likeClickableView, TextView likeCountTv,
      CheckableImageView likeIv, MaterialRatingBar ratingBar, TextView scoreView,
      SimpleDraweeView sdvUserBadge, ImageView starIv, TextView tagTv, View spacerView,
      AvatarBorderView avatarBorderView, TextView levelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amwayContentTv = amwayContentTv;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.gameIconView = gameIconView;
    this.nicknameView = nicknameView;
    this.likeAnimView = likeAnimView;
    this.likeClickableView = likeClickableView;
    this.likeCountTv = likeCountTv;
    this.likeIv = likeIv;
    this.ratingBar = ratingBar;
    this.scoreView = scoreView;
    this.sdvUserBadge = sdvUserBadge;
    this.starIv = starIv;
    this.tagTv = tagTv;
    this.spacerView = spacerView;
    this.avatarBorderView = avatarBorderView;
    this.levelView = levelView;
  }

  /**
   * Implemented by the concrete binding. It accepts null, which is also the value getEntity
   * returns before anything is assigned.
   */
  public abstract void setEntity(@Nullable AmwayCommentEntity entity);
  @Nullable
  public com.gh.gamecenter.entity.AmwayCommentEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static AmwayCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmwayCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates amway_comment_item and returns the binding already
    // typed by the generic argument. root and attachToRoot are passed through unchanged.
    return ViewDataBinding.<AmwayCommentItemBinding>inflateInternal(inflater, R.layout.amway_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static AmwayCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmwayCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned root view has no parent, so the caller must add it
    // to a container.
    return ViewDataBinding.<AmwayCommentItemBinding>inflateInternal(inflater, R.layout.amway_comment_item, null, false, component);
  }

  public static AmwayCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmwayCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from amway_comment_item, the layout id passed
    // here.
    return (AmwayCommentItemBinding) bind(component, view, R.layout.amway_comment_item);
  }
}
