package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Binding for a category item with no named views and no variables.
 */
public abstract class GameCategoryItemBinding extends androidx.databinding.ViewDataBinding {
  protected GameCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
     ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
