/*
 * Exposes the game_pluggable_item layout's nested GameItemBinding and its plugin name TextView,
 * and offers the library's bind and inflate entry points for it. Each entry point ends in
 * ViewDataBinding.bind or inflateInternal with that layout id. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class PluggableItemBinding extends ViewDataBinding
{
    /**
     * Binding of the included game item layout, through which its own views and variables are
     * reached.
     */
    public final GameItemBinding pluginContent;
    public final TextView pluginNameTv;
    
    protected PluggableItemBinding(final Object o, final View view, final int n, final GameItemBinding pluginContent, final TextView pluginNameTv) {
        super(o, view, n);
        this.pluginContent = pluginContent;
        this.pluginNameTv = pluginNameTv;
    }
    
    public static PluggableItemBinding bind(final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static PluggableItemBinding bindWithComponent(final View view, final Object o) {
        // The view must come from game_pluggable_item for the cast to hold.
        return (PluggableItemBinding)ViewDataBinding.bind(o, view, R.layout.game_pluggable_item);
    }

  @NonNull
  public static PluggableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PluggableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PluggableItemBinding>inflateInternal(inflater, R.layout.game_pluggable_item, root, attachToRoot, component);
  }

  @NonNull
  public static PluggableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PluggableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PluggableItemBinding>inflateInternal(inflater, R.layout.game_pluggable_item, null, false, component);
  }

  @Deprecated
  public static PluggableItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PluggableItemBinding) bind(component, view, R.layout.game_pluggable_item);
  }
}
