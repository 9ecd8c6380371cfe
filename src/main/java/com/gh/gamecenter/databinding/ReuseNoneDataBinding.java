package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Data-binding base for reuse_none_data; logoImg is received but not exposed.
 */
public abstract class ReuseNoneDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tipTv;

  protected ReuseNoneDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageView logoImg, TextView tipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.tipTv = tipTv;
  }

  public static ReuseNoneDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReuseNoneDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the generated subclass, so the view must come from reuse_none_data.
    return (ReuseNoneDataBinding) ViewDataBinding.bind(component, view, R.layout.reuse_none_data);
  }
}
