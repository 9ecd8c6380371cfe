/*
 * Declares the slide item binding for a game gallery. It holds the GameIconView and the GameEntity
 * variable and leaves setGameEntity to a subclass. Its static inflate and bind helpers all resolve
 * to the item_within_game_gallery_slide layout. The three forms without a component argument use
 * DataBindingUtil's default component. They delegate to the deprecated overloads that take an
 * explicit component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

import androidx.annotation.NonNull;
public abstract class ItemWithinGameGallerySlideBinding extends ViewDataBinding {
  @NonNull
  public final GameIconView gameIcon;

    /**
     * Set by setGameEntity in the subclass. getGameEntity returns it as is, so it is null until
     * that setter runs.
     */
    protected GameEntity mGameEntity;

  protected ItemWithinGameGallerySlideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameIconView gameIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
  }
    public abstract void setGameEntity(GameEntity gameEntity);
  @Nullable
  public com.gh.gamecenter.entity.GameEntity getGameEntity() {
    return mGameEntity;
  }

  @NonNull
  public static ItemWithinGameGallerySlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWithinGameGallerySlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. When attachToRoot is false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemWithinGameGallerySlideBinding>inflateInternal(inflater, R.layout.item_within_game_gallery_slide, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWithinGameGallerySlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWithinGameGallerySlideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the view gets no layout parameters from a
    // parent and is not attached.
    return ViewDataBinding.<ItemWithinGameGallerySlideBinding>inflateInternal(inflater, R.layout.item_within_game_gallery_slide, null, false, component);
  }

  public static ItemWithinGameGallerySlideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWithinGameGallerySlideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout. The cast assumes the view came from
    // item_within_game_gallery_slide.
    return (ItemWithinGameGallerySlideBinding) bind(component, view, R.layout.item_within_game_gallery_slide);
  }
}
