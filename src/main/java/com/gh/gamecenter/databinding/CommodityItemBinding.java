package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.CommodityEntity;

import io.github.florent37.shapeofview.ShapeOfView;

/**
 * Base binding for a commodity row; the subclass provides setCommodity.
 */
public abstract class CommodityItemBinding extends ViewDataBinding {

  protected CommodityEntity mCommodity;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  /**
   * sugarSwipeView and labelText are accepted but not stored, so neither is exposed as a field.
   */
  protected CommodityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout rootLayout, @NonNull ShapeOfView sugarSwipeView,
      @NonNull TextView countText, @NonNull TextView labelText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView stockText,
      @NonNull TextView tagText, @NonNull LinearLayout infoContainer,
      @NonNull ImageView coverImage, @NonNull TextView titleText) {
    // Parameter order differs from field order; a subclass must pass its views in this
    // constructor's order.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.countText = countText;
    this.tagText = tagText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.stockText = stockText;
    this.infoContainer = infoContainer;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }

  /**
   * A null commodity is allowed by the annotation.
   */
  public abstract void setCommodity(@Nullable CommodityEntity commodity);
}
