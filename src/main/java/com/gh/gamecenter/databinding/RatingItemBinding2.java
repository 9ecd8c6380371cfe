/*
 * Abstract data-binding holder for an item bound to a MyRating entry. It shows name and time
 * texts, a count, a MaterialRatingBar with its score text, the content text and a like toggle. The
 * constructor receives more views, including a GameIconView, an ExpandTextView and two
 * ConstraintLayouts, but keeps only seven as public fields.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.personalhome.rating.MyRating;

public abstract class RatingItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView ratingTv;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final CheckedTextView likeCheck;

  @Bindable
  protected MyRating mMyRating;

  protected RatingItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTv, TextView timeTv, ConstraintLayout headerLayout, TextView countTv,
      View nameBgTop, GameIconView gameIcon, ConstraintLayout contentLayout, TextView ratingTv,
      MaterialRatingBar ratingBar, TextView contentTv, ImageView gameIconBottomBg,
      ExpandTextView tagContainer, CheckedTextView likeCheck) {
    // The base class must first set up the root and the observed-field slots; the view fields are
    // assigned after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.countTv = countTv;
    this.ratingTv = ratingTv;
    this.ratingBar = ratingBar;
    this.contentTv = contentTv;
    this.likeCheck = likeCheck;
  }
}
