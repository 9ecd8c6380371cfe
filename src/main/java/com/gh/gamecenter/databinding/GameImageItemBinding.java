package com.gh.gamecenter.databinding;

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

/**
 * Data-binding base for a game image item. The setters are abstract, and the values take effect on
 * the next binding pass.
 */
public abstract class GameImageItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected GameEntity mGame;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final GameIconView iconView;

  @NonNull
  public final SimpleDraweeView imageSdv;

  protected ExposureEvent mExposureEvent;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView countTv;

  protected String mText;

  /**
   * No setter is declared here, so this listener is assigned only by subclass code.
   */
  protected View.OnClickListener mClickListener;

  protected GameImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView nameTv, GameIconView iconView, SimpleDraweeView imageSdv,
      TextView tagTv, TextView countTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameTv = nameTv;
    this.iconView = iconView;
    this.imageSdv = imageSdv;
    this.tagTv = tagTv;
    this.countTv = countTv;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setGame(@Nullable GameEntity game);

  public abstract void setExposureEvent(@Nullable ExposureEvent exposureEvent);

  /**
   * Uses the default DataBindingComponent that DataBindingUtil currently has set.
   */
  public static GameImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from game_image_item, or the generic bind cannot produce this type.
    return (GameImageItemBinding)bind(component, view, R.layout.game_image_item);
  }
}
