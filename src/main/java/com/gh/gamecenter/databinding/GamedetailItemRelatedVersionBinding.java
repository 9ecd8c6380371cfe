/*
 * Declares the abstract binding for the related-version row. It exposes the index and name
 * TextViews and holds a RelatedVersion value for the implementation to read. Every inflate and
 * bind helper reaches ViewDataBinding with R.layout.gamedetail_item_related_version. The overloads
 * without a component argument fill in DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameDetailEntity;

public abstract class GamedetailItemRelatedVersionBinding extends ViewDataBinding {
    public final TextView indexView;
    public final TextView nameView;
    /**
     * Read by the implementation's executeBindings. When it is null, the index text becomes "0"
     * and the name becomes null.
     */
    protected GameDetailEntity.RelatedVersion mRelatedVersion;

    /**
     * The two TextViews arrive from the implementation's binding slots 2 and 3 and are fixed for
     * the binding's lifetime.
     */
    protected GamedetailItemRelatedVersionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView indexView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexView = indexView;
        this.nameView = nameView;
    }

  @NonNull
  public static GamedetailItemRelatedVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root. With false, root only supplies layout
   * parameters.
   */
  @NonNull
  @Deprecated
  public static GamedetailItemRelatedVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemRelatedVersionBinding>inflateInternal(inflater, R.layout.gamedetail_item_related_version, root, attachToRoot, component);
  }

  @NonNull
  public static GamedetailItemRelatedVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemRelatedVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attaching, so the view comes back detached.
    return ViewDataBinding.<GamedetailItemRelatedVersionBinding>inflateInternal(inflater, R.layout.gamedetail_item_related_version, null, false, component);
  }

  public static GamedetailItemRelatedVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemRelatedVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout.
    return (GamedetailItemRelatedVersionBinding) bind(component, view, R.layout.gamedetail_item_related_version);
  }
}
