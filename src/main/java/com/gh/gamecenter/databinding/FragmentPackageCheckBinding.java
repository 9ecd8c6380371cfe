package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.ThumbProgressBar;
import com.ghyx.game.R;

/**
 * Abstract binding for fragment_package_check; a concrete subclass produced by inflateInternal
 * fills these view fields.
 */
public abstract class FragmentPackageCheckBinding extends ViewDataBinding {
  public final CheckBox checkBox;

  public final TextView cancelView;

  public final TextView confirmView;

  public final LinearLayout containerLayout;

  public final TextView countView;

  public final ThumbProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView tipView;

  public final TextView titleView;

  protected FragmentPackageCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, LinearLayout containerLayout, TextView confirmView, TextView cancelView,
      TextView tipView, CheckBox checkBox, RecyclerView recyclerView, ThumbProgressBar progressBar,
      TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.confirmView = confirmView;
    this.cancelView = cancelView;
    this.tipView = tipView;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.countView = countView;
  }

  /**
   * Uses the default binding component; callers needing a custom component must use the deprecated
   * overload.
   */
  public static FragmentPackageCheckBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPackageCheckBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id here must match the layout this binding was generated for, or the inflated
    // subclass will not fit this type.
    return ViewDataBinding.<FragmentPackageCheckBinding>inflateInternal(inflater, R.layout.fragment_package_check, root, attachToRoot, component);
  }
}
