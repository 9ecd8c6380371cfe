/*
 * Abstract data binding for the rating_item layout. It exposes text views, two nested
 * RatingCommentItemBinding instances, two button containers, five progress bars and four
 * stop-server views, plus a Rating variable that a concrete binding applies through setRating. The
 * static bind and inflate overloads delegate to ViewDataBinding with the rating_item layout id.
 * They use the default binding component unless one is passed and cast the result to this type.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.Rating;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class RatingItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView allCommentBar;

  @NonNull
  public final TextView filter;

  /**
   * myComment and serviceComment are bindings of included layouts, not views. Their views are
   * reached through each binding's own fields.
   */
  @NonNull
  public final RatingCommentItemBinding myComment;

  @NonNull
  public final RatingCommentItemBinding serviceComment;

  @NonNull
  public final LinearLayout ratingAmwayBtn;

  @NonNull
  public final LinearLayout ratingEditBtn;

  @NonNull
  public final ProgressBar starBar1;

  @NonNull
  public final ProgressBar starBar2;

  @NonNull
  public final ProgressBar starBar3;

  @NonNull
  public final ProgressBar starBar4;

  @NonNull
  public final ProgressBar starBar5;

  @NonNull
  public final TextView sort;

  @NonNull
  public final ImageView stopServerIv;

  @NonNull
  public final TextView stopServerTitleTv;

  @NonNull
  public final ImageView stopServerTopIcon;

  @NonNull
  public final TextView stopServerTv;

  /**
   * Backing value for getRating. The constructor never assigns it, so it is null until a subclass
   * stores a Rating.
   */
  protected Rating mRating;

  /**
   * The arguments are positional and several share a type: five ProgressBars, four TextViews
   * besides the bars, and two LinearLayouts. Swapping two of them in a caller would compile but
   * bind the wrong views.
   */
  protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allCommentBar, TextView filter, RatingCommentItemBinding myComment,
      RatingCommentItemBinding serviceComment, LinearLayout ratingAmwayBtn,
      LinearLayout ratingEditBtn, ProgressBar starBar1, ProgressBar starBar2, ProgressBar starBar3,
      ProgressBar starBar4, ProgressBar starBar5, TextView sort, ImageView stopServerIv,
      TextView stopServerTitleTv, ImageView stopServerTopIcon, TextView stopServerTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allCommentBar = allCommentBar;
    this.filter = filter;
    this.myComment = myComment;
    this.serviceComment = serviceComment;
    this.ratingAmwayBtn = ratingAmwayBtn;
    this.ratingEditBtn = ratingEditBtn;
    this.starBar1 = starBar1;
    this.starBar2 = starBar2;
    this.starBar3 = starBar3;
    this.starBar4 = starBar4;
    this.starBar5 = starBar5;
    this.sort = sort;
    this.stopServerIv = stopServerIv;
    this.stopServerTitleTv = stopServerTitleTv;
    this.stopServerTopIcon = stopServerTopIcon;
    this.stopServerTv = stopServerTv;
  }

  /**
   * Abstract, so the concrete binding decides how a Rating reaches the views. getRating only
   * returns the stored value.
   */
  public abstract void setRating(Rating rating);

  public static RatingItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingItemBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from rating_item.
    return (RatingItemBinding)ViewDataBinding.bind(component, view, R.layout.rating_item);
  }
  @Nullable
  public Rating getRating() {
    return mRating;
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The parent and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RatingItemBinding>inflateInternal(inflater, R.layout.rating_item, root, attachToRoot, component);
  }

  @NonNull
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates unattached with no parent, so the root has no parent layout params until the caller
    // adds it.
    return ViewDataBinding.<RatingItemBinding>inflateInternal(inflater, R.layout.rating_item, null, false, component);
  }
}
