/*
 * Base binding type for the game_gallery_slide_item layout. It exposes an auto-scrolling container
 * and three RecyclerViews as non-null final fields. Static factories inflate the layout or bind a
 * view that is already inflated. Overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated ones, which pass the layout id to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.common.view.AutoScrollRecyclerViewContainerView;
public abstract class GameGallerySlideItemBinding extends ViewDataBinding {
  @NonNull
  public final AutoScrollRecyclerViewContainerView container;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  protected GameGallerySlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoScrollRecyclerViewContainerView container, RecyclerView firstRecyclerView,
      RecyclerView secondRecyclerView, RecyclerView thirdRecyclerView) {
    // The subclass passes the container and the three lists it has already located; the base class
    // keeps them unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
  }

  @NonNull
  public static GameGallerySlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameGallerySlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameGallerySlideItemBinding>inflateInternal(inflater, R.layout.game_gallery_slide_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameGallerySlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameGallerySlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller must place the returned root view
    // itself.
    return ViewDataBinding.<GameGallerySlideItemBinding>inflateInternal(inflater, R.layout.game_gallery_slide_item, null, false, component);
  }

  public static GameGallerySlideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameGallerySlideItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this type, so the view must come from
    // game_gallery_slide_item.
    return (GameGallerySlideItemBinding) bind(component, view, R.layout.game_gallery_slide_item);
  }
}
