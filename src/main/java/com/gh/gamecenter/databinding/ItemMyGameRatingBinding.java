package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.personalhome.rating.MyRating;
import com.ghyx.game.R;

/**
 * Data binding base for a rated-game item; the subclass applies mRating to the views.
 */
public abstract class ItemMyGameRatingBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final GameIconView gameIconIv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final CheckedTextView likeCheck;

  protected MyRating mRating;

  /**
   * Most of these views are taken by the constructor but not stored here.
   */
  protected ItemMyGameRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTv, ConstraintLayout ratingContainer, GameIconView gameIconIv,
      RelativeLayout likeLayout, ConstraintLayout disableRatingLayer, TextView scoreTv,
      RelativeLayout shieldLayout, LinearLayout stars, ExpandTextView contentTv,
      TextView likeCount, CheckedTextView likeCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.gameIconIv = gameIconIv;
    this.scoreTv = scoreTv;
    this.likeCheck = likeCheck;
  }

  /**
   * A null rating is accepted.
   */
  public abstract void setRating(@Nullable MyRating rating);

  public static ItemMyGameRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyGameRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from item_my_game_rating.
    return (ItemMyGameRatingBinding)bind(component, view, R.layout.item_my_game_rating);
  }
}
