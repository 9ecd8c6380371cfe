/*
 * Holds the views of the home_slide_list_item layout, including the binding of an included
 * game-attach layout, plus the current HomeSlide input. setSlide is abstract, and getSlide returns
 * whatever is in mSlide. The static bind and inflate factories fall through to the deprecated
 * overloads with DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.HomeSlide;
import com.ghyx.game.R;

public abstract class HomeSlideListItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomGradient;

  @NonNull
  public final TextView descriptionText;

  /**
   * This is a nested binding rather than a view, so the included layout's own fields are reached
   * through it.
   */
  @NonNull
  public final GameAttachItemBinding gameAttachItem;

  @NonNull
  public final SimpleDraweeView slideBackground;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView unknownBackground;

    /**
     * Starts null, and getSlide returns it as is, so callers must handle a null slide.
     */
    @Bindable
    protected HomeSlide mSlide;

  protected HomeSlideListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomGradient, TextView descriptionText, GameAttachItemBinding gameAttachItem,
      SimpleDraweeView slideBackground, TextView titleText, TextView unknownBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGradient = bottomGradient;
    this.descriptionText = descriptionText;
    this.gameAttachItem = gameAttachItem;
    this.slideBackground = slideBackground;
    this.titleText = titleText;
    this.unknownBackground = unknownBackground;
  }

    public abstract void setSlide(@Nullable HomeSlide slide);

    public static HomeSlideListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeSlideListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view coming from home_slide_list_item, the layout id passed here.
        return (HomeSlideListItemBinding)bind(bindingComponent, view, R.layout.home_slide_list_item);
    }
  @Nullable
  public HomeSlide getSlide() {
    return mSlide;
  }

  @NonNull
  public static HomeSlideListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with a parent lets the root take layout params from it. attachToRoot decides
    // whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSlideListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomeSlideListItemBinding>inflateInternal(inflater, R.layout.home_slide_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSlideListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSlideListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeSlideListItemBinding>inflateInternal(inflater, R.layout.home_slide_list_item, null, false, component);
  }
}
