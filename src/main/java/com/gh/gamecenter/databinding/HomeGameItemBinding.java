/*
 * Abstract binding for the home_game_item layout, driven by a bindable GameEntity. It holds an
 * auto-playing video view above a game info area with icon, name, subtitle, brief, tags and a
 * detail button. The constructor just stores the ten views it receives; setEntity belongs to the
 * concrete subclass and getEntity returns the stored field. All bind and inflate overloads reach
 * the data-binding library with the home_game_item layout id, the short ones through
 * DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.GameTagFlexLinearLayout;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.home.video.AutomaticVideoView;
import com.ghyx.game.R;

public abstract class HomeGameItemBinding extends ViewDataBinding {
  @NonNull
  public final AutomaticVideoView autoVideoView;

  @NonNull
  public final TextView detailBtn;

  @NonNull
  public final TextView gameBrief;

  /**
   * gameIcon and iconImage are separate views of different types, so updating one does not touch
   * the other.
   */
  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final ConstraintLayout gameIconContainer;

  @NonNull
  public final SimpleDraweeView iconImage;

  @NonNull
  public final ConstraintLayout gameInfoContainer;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final GameTagFlexLinearLayout gameTags;

    /**
     * Null until setEntity is called with a value.
     */
    @Bindable
    protected GameEntity mEntity;

  /**
   * Arguments are stored without checks, so a null view here surfaces only when a caller uses that
   * field.
   */
  protected HomeGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutomaticVideoView autoVideoView, TextView detailBtn, TextView gameBrief,
      GameIconView gameIcon, ConstraintLayout gameIconContainer, SimpleDraweeView iconImage,
      ConstraintLayout gameInfoContainer, TextView nameTv, TextView subtitleTv,
      GameTagFlexLinearLayout gameTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoVideoView = autoVideoView;
    this.detailBtn = detailBtn;
    this.gameBrief = gameBrief;
    this.gameIcon = gameIcon;
    this.gameIconContainer = gameIconContainer;
    this.iconImage = iconImage;
    this.gameInfoContainer = gameInfoContainer;
    this.nameTv = nameTv;
    this.subtitleTv = subtitleTv;
    this.gameTags = gameTags;
  }
    public abstract void setEntity(@Nullable GameEntity entity);

    @NonNull
    public static HomeGameItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeGameItemBinding bind(View view, Object component) {
        // The cast expects a root inflated from home_game_item.
        return (HomeGameItemBinding)ViewDataBinding.bind(component, view, R.layout.home_game_item);
    }
  @Nullable
  public GameEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static HomeGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<HomeGameItemBinding>inflateInternal(inflater, R.layout.home_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Works like calling with a null root and attachToRoot false.
    return ViewDataBinding.<HomeGameItemBinding>inflateInternal(inflater, R.layout.home_game_item, null, false, component);
  }
}
