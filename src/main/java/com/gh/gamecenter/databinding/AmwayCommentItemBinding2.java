/*
 * Declares the view references and the comment entity slot for a comment list item built on
 * Android data binding, leaving the actual binding of values to a subclass. A subclass passes the
 * inflated views to the constructor, which stores them in public final fields so callers can reach
 * each view directly. It then implements setEntity to store an entity and push its values into
 * those views.
 */
package com.gh.gamecenter.databinding;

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

public abstract class AmwayCommentItemBinding2 extends ViewDataBinding {

  @NonNull public final EllipsizeTextView contentView;

  @NonNull public final ConstraintLayout leftContainer;

  @NonNull public final ConstraintLayout rightContainer;

  @NonNull public final GameIconView gameIconView;

  @NonNull public final TextView nicknameView;

  @NonNull public final LottieAnimationView lottieView;

  @NonNull public final View dividerView;

  @NonNull public final TextView timeView;

  @NonNull public final CheckableImageView checkableIconView;

  @NonNull public final MaterialRatingBar ratingBar;

  @NonNull public final TextView scoreView;

  @NonNull public final SimpleDraweeView avatarImageView;

  @NonNull public final TextView replyView;

  @NonNull public final View spacerView;

  @NonNull public final AvatarBorderView avatarBorderView;

  @NonNull public final TextView levelView;

  /**
   * Holds the entity most recently handed to setEntity, so subclass binding code can read it; it
   * stays null until then.
   */
  protected AmwayCommentEntity mEntity;

  /**
   * Receives the views in a fixed order and assigns each to one final field. Some argument names
   * differ from the field they fill: container goes to leftContainer, animationView to lottieView,
   * checkedIconView to checkableIconView, userIconView to avatarBorderView and titleView to
   * levelView. Reordering the arguments without matching the subclass call would silently wire the
   * wrong views.
   */
  protected AmwayCommentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EllipsizeTextView contentView, ConstraintLayout container, ConstraintLayout rightContainer,
      GameIconView gameIconView, TextView nicknameView, LottieAnimationView animationView, View dividerView,
      TextView timeView, CheckableImageView checkedIconView, MaterialRatingBar ratingBar,
      TextView scoreView, SimpleDraweeView avatarImageView, ImageView verifiedIconView,
      TextView replyView, View spacerView, AvatarBorderView userIconView, TextView titleView) {
    // The base class must be set up with the binding component, root view and observed-field count
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.leftContainer = container;
    this.rightContainer = rightContainer;
    this.gameIconView = gameIconView;
    this.nicknameView = nicknameView;
    this.lottieView = animationView;
    this.dividerView = dividerView;
    this.timeView = timeView;
    this.checkableIconView = checkedIconView;
    this.ratingBar = ratingBar;
    this.scoreView = scoreView;
    this.avatarImageView = avatarImageView;
    this.replyView = replyView;
    this.spacerView = spacerView;
    this.avatarBorderView = userIconView;
    this.levelView = titleView;
  }

  /**
   * Abstract, so each subclass chooses how an entity, null included, is stored and turned into
   * view updates.
   */
  public abstract void setEntity(@Nullable AmwayCommentEntity entity);
}
