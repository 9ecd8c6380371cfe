/*
 * Declares the view fields of the rating comment item layout and the factory methods that produce
 * a binding for it, and leaves setEntity and the actual view updates to subclasses. inflate
 * creates the views from rating_comment_item through ViewDataBinding.inflateInternal, while bind
 * wraps a view already inflated from that layout. Each overload without a component argument
 * passes DataBindingUtil's default component to its deprecated counterpart that takes one.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.EllipsizeTextView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
public abstract class RatingCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView animTv;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView scoreTextView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ExpandTextView content;

  @NonNull
  public final TextView contentBadge;

  @NonNull
  public final TextView device;

  @NonNull
  public final Group group;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final MaterialRatingBar rating;

  @NonNull
  public final ConstraintLayout ratingCommentItem;

  @NonNull
  public final EllipsizeTextView replyContent;

  @NonNull
  public final TextView replyMore;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvBadgeName;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final ConstraintLayout userNameContainer;

  @NonNull
  public final TextView usernameBottom;

  @NonNull
  public final CheckedTextView vote;


    // views
    // variables
    @Nullable
    protected com.gh.gamecenter.entity.RatingComment mEntity;
  /**
   * The parent ViewDataBinding is set up first with _localFieldCount, then each view is stored
   * exactly as passed.
   */
  protected RatingCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView animTv, TextView badge, TextView scoreTextView, ConstraintLayout container,
      ExpandTextView content, TextView contentBadge, TextView device, Group group, View line,
      ImageView moreIcon, MaterialRatingBar rating, ConstraintLayout ratingCommentItem,
      EllipsizeTextView replyContent, TextView replyMore, SimpleDraweeView sdvUserBadge,
      TextView time, TextView tvBadgeName, AvatarBorderView userIcon, TextView subTextView,
      ConstraintLayout userNameContainer, TextView usernameBottom, CheckedTextView vote) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animTv = animTv;
    this.badge = badge;
    this.scoreTextView = scoreTextView;
    this.container = container;
    this.content = content;
    this.contentBadge = contentBadge;
    this.device = device;
    this.group = group;
    this.line = line;
    this.moreIcon = moreIcon;
    this.rating = rating;
    this.ratingCommentItem = ratingCommentItem;
    this.replyContent = replyContent;
    this.replyMore = replyMore;
    this.sdvUserBadge = sdvUserBadge;
    this.time = time;
    this.tvBadgeName = tvBadgeName;
    this.userIcon = userIcon;
    this.subTextView = subTextView;
    this.userNameContainer = userNameContainer;
    this.usernameBottom = usernameBottom;
    this.vote = vote;
  }

    @Deprecated
    @NonNull
    public static RatingCommentItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding for the rating_comment_item layout id and casts the result to this
        // type.
        return (RatingCommentItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.rating_comment_item);
    }

    @NonNull
    public static RatingCommentItemBinding bind(@NonNull View view) {
        // Uses the default component registered on DataBindingUtil, which is null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses decide how the entity reaches the views.
     */
    public abstract void setEntity(@Nullable com.gh.gamecenter.entity.RatingComment entity);
  @Nullable
  public com.gh.gamecenter.entity.RatingComment getEntity() {
    return mEntity;
  }

  @NonNull
  public static RatingCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RatingCommentItemBinding>inflateInternal(inflater, R.layout.rating_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static RatingCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached and without parent layout parameters,
    // and the caller must add it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RatingCommentItemBinding>inflateInternal(inflater, R.layout.rating_comment_item, null, false, component);
  }
}
