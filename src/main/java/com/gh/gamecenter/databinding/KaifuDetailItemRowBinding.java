package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

/**
 * Binding base for the kaifu_detail_item_row layout, holding its four variables for subclasses.
 */
public abstract class KaifuDetailItemRowBinding extends ViewDataBinding {
  protected ServerCalendarEntity mEntity;
  protected java.lang.Boolean mVisibleFlag;
  protected java.lang.Boolean mNameFlag;
  protected java.lang.Boolean mSelectedFlag;

  protected KaifuDetailItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds an existing view using the default binding component.
   *
   * @param view The view that contains the layout to be bound
   * @return The binding for the passed in View
   */
  public static KaifuDetailItemRowBinding inflate(View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view using the given binding component.
   *
   * @param view The view that contains the layout to be bound
   * @param bindingComponent The bindings to use
   * @return The binding for the passed in View
   */
  @Deprecated
  public static KaifuDetailItemRowBinding inflate(View view, Object bindingComponent) {
    return (KaifuDetailItemRowBinding)bind(bindingComponent, view, R.layout.kaifu_detail_item_row);
  }

  public abstract void setEntity(ServerCalendarEntity Entity);

  public abstract void setVisibleFlag(java.lang.Boolean VisibleFlag);

  public abstract void setNameFlag(java.lang.Boolean NameFlag);

  public abstract void setSelectedFlag(java.lang.Boolean SelectedFlag);
}
