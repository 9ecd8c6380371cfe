package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * The layout has only a divider container and no bound variables.
 */
public abstract class HomeDividerItemBinding extends ViewDataBinding {
  public final ConstraintLayout dividerLayout;

  protected HomeDividerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dividerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLayout = dividerLayout;
  }

  public static HomeDividerItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDividerItemBinding bind(View view, Object component) {
    // The view must come from home_divider_item, otherwise the cast fails.
    return (HomeDividerItemBinding)ViewDataBinding.bind(component, view, R.layout.home_divider_item);
  }
}
