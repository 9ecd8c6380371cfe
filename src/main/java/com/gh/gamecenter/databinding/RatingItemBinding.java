package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.Rating;
import com.ghyx.game.R;

/**
 * The parent receives sixteen views, including tvPoor, tvGood, tvMedium and ivExtra, but keeps
 * only twelve of them as fields.
 */
public abstract class RatingItemBinding extends ViewDataBinding {
  public final TextView tvScore;

  public final RatingCommentItemBinding2 ratingLeft;

  public final RatingCommentItemBinding2 ratingRight;

  public final LinearLayout layoutFirst;

  public final LinearLayout layoutSecond;

  public final ProgressBar progressFirst;

  public final ProgressBar progressSecond;

  public final ProgressBar progressThird;

  public final ProgressBar progressFourth;

  public final ProgressBar progressFifth;

  public final TextView tvCount;

  public final ImageView ivIcon;

  protected Rating mRating;

  /**
   * The argument order must match the generated subclass call by position, even for the parameters
   * that are not stored.
   */
  protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPoor, TextView tvScore, RatingCommentItemBinding2 ratingLeft,
      RatingCommentItemBinding2 ratingRight, LinearLayout layoutFirst, LinearLayout layoutSecond,
      ProgressBar progressFirst, ProgressBar progressSecond, ProgressBar progressThird,
      ProgressBar progressFourth, ProgressBar progressFifth, TextView tvCount, ImageView ivIcon,
      TextView tvGood, ImageView ivExtra, TextView tvMedium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvScore = tvScore;
    this.ratingLeft = ratingLeft;
    this.ratingRight = ratingRight;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.progressFirst = progressFirst;
    this.progressSecond = progressSecond;
    this.progressThird = progressThird;
    this.progressFourth = progressFourth;
    this.progressFifth = progressFifth;
    this.tvCount = tvCount;
    this.ivIcon = ivIcon;
  }

  public abstract void setRating(Rating rating);

  public static RatingItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingItemBinding bind(View view, Object component) {
    // The view must come from rating_item, otherwise the cast fails.
    return (RatingItemBinding)ViewDataBinding.bind(component, view, R.layout.rating_item);
  }
}
