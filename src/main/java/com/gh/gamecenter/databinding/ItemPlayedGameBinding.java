package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Binding for item_played_game. attachItem is the included layout's own binding.
 */
public abstract class ItemPlayedGameBinding extends ViewDataBinding {
  public final GameItemBinding7 attachItem;

  public final ConstraintLayout rootLayout;

  public final ImageView image;

  public final TextView nameView;

  protected ItemPlayedGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameItemBinding7 attachItem, ConstraintLayout rootLayout, ImageView image,
      TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachItem = attachItem;
    this.rootLayout = rootLayout;
    this.image = image;
    this.nameView = nameView;
  }

  /**
   * Binds an already inflated view, using the default binding component.
   */
  public static ItemPlayedGameBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayedGameBinding bind(View view, Object deferredBindingComponent) {
    // The layout id is checked, so a view from another layout is rejected.
    return (ItemPlayedGameBinding)bind(deferredBindingComponent, view, R.layout.item_played_game);
  }
}
