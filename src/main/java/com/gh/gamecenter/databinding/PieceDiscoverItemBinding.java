/*
 * Declares the views and the ad variable of the discover item layout, plus the static entry points
 * that create it. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those counterparts hand
 * the layout to ViewDataBinding for inflation or binding and cast the result to this type.
 * Subclasses supply setAd, while getAd reads back mAd.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SettingsEntity;

public abstract class PieceDiscoverItemBinding extends ViewDataBinding {
    public final SimpleDraweeView image;
    public final TextView title;

    /**
     * Written by the subclass's setAd and read back through getAd; null until set.
     */
    protected SettingsEntity.AD mAd;

    protected PieceDiscoverItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

    /**
     * Abstract, so the concrete binding decides how a new ad reaches the views.
     */
    public abstract void setAd(
            SettingsEntity.AD ad);
  @Nullable
  public com.gh.gamecenter.entity.SettingsEntity.AD getAd() {
    return mAd;
  }

  @NonNull
  public static PieceDiscoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceDiscoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PieceDiscoverItemBinding>inflateInternal(inflater, R.layout.piece_discover_item, root, attachToRoot, component);
  }

  @NonNull
  public static PieceDiscoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceDiscoverItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root view
    // itself.
    return ViewDataBinding.<PieceDiscoverItemBinding>inflateInternal(inflater, R.layout.piece_discover_item, null, false, component);
  }

  public static PieceDiscoverItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PieceDiscoverItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout and casts the result to this type.
    return (PieceDiscoverItemBinding) bind(component, view, R.layout.piece_discover_item);
  }
}
