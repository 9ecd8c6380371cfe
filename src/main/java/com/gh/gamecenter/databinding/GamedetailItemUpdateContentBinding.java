/*
 * Declares the abstract binding for the update-content layout. It exposes an expand icon, an
 * expand layout and the update text view as final fields, set once by the constructor. Every
 * inflate and bind helper reaches ViewDataBinding with R.layout.gamedetail_item_update_content.
 * The shorter overloads supply DataBindingUtil's default component. No data variable is declared.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GamedetailItemUpdateContentBinding extends ViewDataBinding {
    public final ImageView expandIcon;
    public final RelativeLayout expandLayout;
    public final TextView updateText;

    /**
     * The implementation passes slot 3 as the icon, slot 2 as the layout and slot 1 as the text,
     * matching its id table.
     */
    protected GamedetailItemUpdateContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView expandIcon, RelativeLayout expandLayout, TextView updateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandIcon = expandIcon;
        this.expandLayout = expandLayout;
        this.updateText = updateText;
    }

  @NonNull
  public static GamedetailItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<GamedetailItemUpdateContentBinding>inflateInternal(inflater, R.layout.gamedetail_item_update_content, root, attachToRoot, component);
  }

  @NonNull
  public static GamedetailItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemUpdateContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned view is not attached anywhere.
    return ViewDataBinding.<GamedetailItemUpdateContentBinding>inflateInternal(inflater, R.layout.gamedetail_item_update_content, null, false, component);
  }

  public static GamedetailItemUpdateContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemUpdateContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (GamedetailItemUpdateContentBinding) bind(component, view, R.layout.gamedetail_item_update_content);
  }
}
