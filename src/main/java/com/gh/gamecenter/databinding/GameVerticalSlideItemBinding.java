/*
 * Abstract data binding for the game_vertical_slide_item layout that exposes its single
 * RecyclerView. The static bind and inflate overloads delegate to ViewDataBinding with that layout
 * id, using the default binding component when none is given, and return the concrete binding for
 * the layout as this type. No variables are declared, so nothing beyond the view reference is
 * bound here.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class GameVerticalSlideItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected GameVerticalSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static GameVerticalSlideItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameVerticalSlideItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from game_vertical_slide_item.
    return (GameVerticalSlideItemBinding)ViewDataBinding.bind(component, view, R.layout.game_vertical_slide_item);
  }

  @NonNull
  public static GameVerticalSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag are passed through unchanged, so attaching is decided by
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameVerticalSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameVerticalSlideItemBinding>inflateInternal(inflater, R.layout.game_vertical_slide_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameVerticalSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameVerticalSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root is neither given parent layout params nor attached.
    return ViewDataBinding.<GameVerticalSlideItemBinding>inflateInternal(inflater, R.layout.game_vertical_slide_item, null, false, component);
  }
}
