/*
 * Base binding type for the game_gallery_list layout. It exposes the gallery list, the "more" text
 * and the title view. It also holds two nullable Integer variables, firstValue and secondValue;
 * the subclass implements their setters. Static factories inflate the layout or bind an existing
 * view, using DataBindingUtil's default component when none is given.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import com.gh.common.view.InterceptRecyclerView;
public abstract class GameGalleryListBinding extends ViewDataBinding {
  @NonNull
  public final InterceptRecyclerView galleryRv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView titleTv;

    /**
     * These are written only by subclass setters; the getters return them as stored, so each is
     * null until it is set.
     */
    protected Integer mSecondValue;
    protected Integer mFirstValue;
  protected GameGalleryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InterceptRecyclerView galleryRv, TextView moreTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galleryRv = galleryRv;
    this.moreTv = moreTv;
    this.titleTv = titleTv;
  }
    /**
     * Implemented in the concrete binding, which also records the change and requests a rebind.
     */
    public abstract void setSecondValue(Integer Value);
    public abstract void setFirstValue(Integer Value);
  @Nullable
  public Integer getSecondValue() {
    return mSecondValue;
  }

  @Nullable
  public Integer getFirstValue() {
    return mFirstValue;
  }

  @NonNull
  public static GameGalleryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameGalleryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameGalleryListBinding>inflateInternal(inflater, R.layout.game_gallery_list, root, attachToRoot, component);
  }

  @NonNull
  public static GameGalleryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameGalleryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller adds the root view itself.
    return ViewDataBinding.<GameGalleryListBinding>inflateInternal(inflater, R.layout.game_gallery_list, null, false, component);
  }

  public static GameGalleryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameGalleryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_gallery_list.
    return (GameGalleryListBinding) bind(component, view, R.layout.game_gallery_list);
  }
}
