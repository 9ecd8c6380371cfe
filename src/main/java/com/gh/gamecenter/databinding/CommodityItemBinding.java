/*
 * Keeps direct references to the commodity_item layout's views (cover, name, energy price with old
 * price and suffix, exchange count, tag and a timer row) plus the CommodityEntity on display. A
 * subclass implements setCommodity and fills mCommodity, which getCommodity returns. Every inflate
 * and bind overload ends in ViewDataBinding with the commodity_item layout id, using
 * DataBindingUtil's default component when none is passed.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

public abstract class CommodityItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeOfView coverImage;

  @NonNull
  public final TextView energyTv;

  @NonNull
  public final TextView energySuffix;

  @NonNull
  public final TextView exchangeCountTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView oldEnergyTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final ImageView timerIv;

  @NonNull
  public final TextView timerTv;


  /**
   * This is null until a subclass's setCommodity stores an entity; getCommodity returns it as it
   * is.
   */
  protected CommodityEntity mCommodity;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  protected CommodityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ShapeOfView coverImage, TextView energyTv, TextView energySuffix,
      TextView exchangeCountTv, TextView nameTv, TextView oldEnergyTv, TextView tagTv,
      LinearLayout timerContainer, ImageView timerIv, TextView timerTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coverImage = coverImage;
    this.energyTv = energyTv;
    this.energySuffix = energySuffix;
    this.exchangeCountTv = exchangeCountTv;
    this.nameTv = nameTv;
    this.oldEnergyTv = oldEnergyTv;
    this.tagTv = tagTv;
    this.timerContainer = timerContainer;
    this.timerIv = timerIv;
    this.timerTv = timerTv;
  }

  public abstract void setCommodity(@Nullable CommodityEntity commodity);
  @Nullable
  public CommodityEntity getCommodity() {
    return mCommodity;
  }

  @NonNull
  public static CommodityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommodityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a non-null root, the view takes its layout params from root; attachToRoot set to true
    // also adds it to root.
    return ViewDataBinding.<CommodityItemBinding>inflateInternal(inflater, R.layout.commodity_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommodityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommodityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<CommodityItemBinding>inflateInternal(inflater, R.layout.commodity_item, null, false, component);
  }

  public static CommodityItemBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommodityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a commodity_item layout.
    return (CommodityItemBinding) bind(component, view, R.layout.commodity_item);
  }
}
