/*
 * Exposes the views of the image slide column layout: title, "all" text, icon, background, list
 * and guide placeholder. Static factories inflate game_image_slide_item or bind an existing view
 * of it. The layout has no variables, so callers fill these views directly. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class GameImageSlideItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView columnAll;

  @NonNull
  public final View columnBackground;

  @NonNull
  public final SimpleDraweeView columnIcon;

  @NonNull
  public final RecyclerView columnList;

  @NonNull
  public final TextView columnTitle;

  @NonNull
  public final View guidePlace;

  /**
   * The implementation has already located the views; this constructor only stores them.
   */
  protected GameImageSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView columnAll, View columnBackground, SimpleDraweeView columnIcon,
      RecyclerView columnList, TextView columnTitle, View guidePlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnAll = columnAll;
    this.columnBackground = columnBackground;
    this.columnIcon = columnIcon;
    this.columnList = columnList;
    this.columnTitle = columnTitle;
    this.guidePlace = guidePlace;
  }

    public static GameImageSlideItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameImageSlideItemBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from game_image_slide_item.
        return (GameImageSlideItemBinding) bind(component, view, R.layout.game_image_slide_item);
    }

  @NonNull
  public static GameImageSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameImageSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only supplies layout
    // parameters.
    return ViewDataBinding.<GameImageSlideItemBinding>inflateInternal(inflater, R.layout.game_image_slide_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameImageSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameImageSlideItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller is responsible for attaching the returned root.
    return ViewDataBinding.<GameImageSlideItemBinding>inflateInternal(inflater, R.layout.game_image_slide_item, null, false, component);
  }
}
