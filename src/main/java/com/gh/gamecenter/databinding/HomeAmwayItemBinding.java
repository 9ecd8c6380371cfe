/*
 * Declares the abstract binding for a home list item that shows a review comment. Its final view
 * fields cover text, images, a rating block and bar, screenshots, a user icon container and the
 * author view, and it holds an AmwayCommentEntity. An implementation receives every view through
 * the constructor and supplies setAmwayComment. The static bind and inflate helpers all target
 * R.layout.home_amway_item, and those without a component argument pass DataBindingUtil's default
 * component. getAmwayComment returns the stored entity.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class HomeAmwayItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView all;

  @NonNull
  public final View amwayBackground;

  @NonNull
  public final ImageView amwayScoreIcon;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView content;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView replyView;

  @NonNull
  public final TextView likeView;

  @NonNull
  public final ConstraintLayout ratingBlock;

  @NonNull
  public final TextView ratingName;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final SimpleDraweeView screenshotTwo;

  @NonNull
  public final SimpleDraweeView screenshotThree;

  @NonNull
  public final RelativeLayout userIconContainer;

  @NonNull
  public final TextView authorView;

    /**
     * Set by the implementation's setAmwayComment. getAmwayComment returns it, and it is null
     * until that setter runs.
     */
    protected AmwayCommentEntity mAmwayComment;

  /**
   * The views must be passed in exactly this order, because each argument is assigned to the field
   * of the same position and several share the TextView or SimpleDraweeView type.
   */
  protected HomeAmwayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView all, View amwayBackground, ImageView amwayScoreIcon, TextView commentView,
      TextView content, GameIconView gameIcon, TextView replyView, TextView likeView,
      ConstraintLayout ratingBlock, TextView ratingName, MaterialRatingBar ratingBar,
      SimpleDraweeView sdvUserBadge, SimpleDraweeView screenshotTwo,
      SimpleDraweeView screenshotThree, RelativeLayout userIconContainer, TextView authorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.amwayBackground = amwayBackground;
    this.amwayScoreIcon = amwayScoreIcon;
    this.commentView = commentView;
    this.content = content;
    this.gameIcon = gameIcon;
    this.replyView = replyView;
    this.likeView = likeView;
    this.ratingBlock = ratingBlock;
    this.ratingName = ratingName;
    this.ratingBar = ratingBar;
    this.sdvUserBadge = sdvUserBadge;
    this.screenshotTwo = screenshotTwo;
    this.screenshotThree = screenshotThree;
    this.userIconContainer = userIconContainer;
    this.authorView = authorView;
  }
    /**
     * The implementation stores the entity and schedules the views to be rebound from it.
     */
    public abstract void setAmwayComment(AmwayCommentEntity amwayComment);

    /**
     * Supplies the default component and then delegates to the two-argument bind.
     */
    public static HomeAmwayItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeAmwayItemBinding bind(View view, Object component) {
        // The cast holds only for a view inflated from this layout.
        return (HomeAmwayItemBinding)bind(component, view, R.layout.home_amway_item);
    }

  /**
   * Returns null if no comment has been set yet.
   */
  @Nullable
  public com.gh.gamecenter.entity.AmwayCommentEntity getAmwayComment() {
    return mAmwayComment;
  }

  @NonNull
  public static HomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<HomeAmwayItemBinding>inflateInternal(inflater, R.layout.home_amway_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAmwayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent and no attaching, so the caller must add the returned view to a container
    // itself.
    return ViewDataBinding.<HomeAmwayItemBinding>inflateInternal(inflater, R.layout.home_amway_item, null, false, component);
  }
}
