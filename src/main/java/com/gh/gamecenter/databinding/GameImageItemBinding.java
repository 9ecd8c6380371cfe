/*
 * Abstract data-binding base for the game_image_item layout. It exposes the container, the
 * description and size text views, the icon and the image view, and it declares the game, exposure
 * event, path and click listener variables for a generated subclass to bind. The setters for game,
 * exposure event and path are abstract, and the getters return the protected fields directly. The
 * static inflate and bind overloads go through ViewDataBinding with DataBindingUtil's default
 * component, unless a component is passed to one of the deprecated overloads.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public abstract class GameImageItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView gameDes;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final SimpleDraweeView gameImageIcon;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final TextView descView;

  protected GameEntity mGame;

  protected ExposureEvent mExposureEvent;

  protected String mPath;

  protected View.OnClickListener mClickListener;

  /**
   * Stores the views the generated subclass located; _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  protected GameImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView gameDes, GameIconView iconView,
      SimpleDraweeView gameImageIcon, TextView sizeView, TextView descView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gameDes = gameDes;
    this.iconView = iconView;
    this.gameImageIcon = gameImageIcon;
    this.sizeView = sizeView;
    this.descView = descView;
  }

  public abstract void setPath(@Nullable String text);

  public abstract void setGame(@Nullable GameEntity game);

  public abstract void setExposureEvent(@Nullable ExposureEvent exposureEvent);

  public static GameImageItemBinding bind(@NonNull View view) {
    // Binds a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which generated class to build for the view; the
    // result is cast to this base type.
    return (GameImageItemBinding)bind(component, view, R.layout.game_image_item);
  }
  @Nullable
  public com.gh.common.exposure.ExposureEvent getExposureEvent() {
    // Returns the field as it stands, which is null unless a subclass setter has stored a value.
    return mExposureEvent;
  }

  @Nullable
  public java.lang.String getPath() {
    return mPath;
  }

  @Nullable
  public com.gh.gamecenter.entity.GameEntity getGame() {
    return mGame;
  }

  @NonNull
  public static GameImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal both inflates game_image_item and creates its binding; when attachToRoot is
    // true the new view is added to root.
    return ViewDataBinding.<GameImageItemBinding>inflateInternal(inflater, R.layout.game_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attachment, so the result is a detached root with no parent layout
    // params.
    return ViewDataBinding.<GameImageItemBinding>inflateInternal(inflater, R.layout.game_image_item, null, false, component);
  }
}
