/*
 * Holds the network-error image and layout of reuse_no_connection and offers static bind and
 * inflate factories for it. CalendarBinding includes this layout as a child binding and watches it
 * as local field 1, so a change here marks that parent dirty. The non-deprecated factories pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class NoConnectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView reuseNetworkErrorIv;

  @NonNull
  public final LinearLayout networkErrorLayout;

  protected NoConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView reuseNetworkErrorIv, LinearLayout networkErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reuseNetworkErrorIv = reuseNetworkErrorIv;
    this.networkErrorLayout = networkErrorLayout;
  }

    public static NoConnectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoConnectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view. The result is cast to this type, which holds only for
        // views of reuse_no_connection.
        return (NoConnectionBinding)bind(bindingComponent, view, R.layout.reuse_no_connection);
    }

  @NonNull
  public static NoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NoConnectionBinding>inflateInternal(inflater, R.layout.reuse_no_connection, root, attachToRoot, component);
  }

  @NonNull
  public static NoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root has no layout params until it is added to one.
    return ViewDataBinding.<NoConnectionBinding>inflateInternal(inflater, R.layout.reuse_no_connection, null, false, component);
  }
}
