/*
 * Declares the binding type for the game_gallery_item layout. It exposes a container, a title and
 * seven game icon views as non-null final fields. Its static factories either inflate the layout
 * or bind a view that is already inflated. Overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass the layout id to
 * ViewDataBinding's inflateInternal or bind. The class is abstract, so a subclass finds the views
 * and supplies them through the protected constructor.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gh.common.view.GameIconView;
public abstract class GameGalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GameIconView iconView1;

  @NonNull
  public final GameIconView iconView2;

  @NonNull
  public final GameIconView iconView3;

  @NonNull
  public final GameIconView iconView4;

  @NonNull
  public final GameIconView iconView5;

  @NonNull
  public final GameIconView iconView6;

  @NonNull
  public final GameIconView iconView7;

  @NonNull
  public final TextView titleTv;

  protected GameGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, GameIconView iconView1, GameIconView iconView2,
      GameIconView iconView3, GameIconView iconView4, GameIconView iconView5, GameIconView iconView6,
      GameIconView iconView7, TextView titleTv) {
    // The subclass passes views it has already located. The local field count tells the base class
    // how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    this.iconView5 = iconView5;
    this.iconView6 = iconView6;
    this.iconView7 = iconView7;
    this.titleTv = titleTv;
  }

  @NonNull
  public static GameGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameGalleryItemBinding>inflateInternal(inflater, R.layout.game_gallery_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameGalleryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<GameGalleryItemBinding>inflateInternal(inflater, R.layout.game_gallery_item, null, false, component);
  }

  public static GameGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this type, so the view passed in has to come from
    // game_gallery_item.
    return (GameGalleryItemBinding) bind(component, view, R.layout.game_gallery_item);
  }
}
