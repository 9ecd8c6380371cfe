package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

/**
 * The layout holds one RecyclerView and no variables.
 */
public abstract class GameVerticalSlideItemBinding extends ViewDataBinding {
  public final RecyclerView rvSlide;

  protected GameVerticalSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSlide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSlide = rvSlide;
  }

  public static GameVerticalSlideItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameVerticalSlideItemBinding bind(View view, Object component) {
    // This cast fails if the view was not inflated from game_vertical_slide_item.
    return (GameVerticalSlideItemBinding)ViewDataBinding.bind(component, view, R.layout.game_vertical_slide_item);
  }
}
