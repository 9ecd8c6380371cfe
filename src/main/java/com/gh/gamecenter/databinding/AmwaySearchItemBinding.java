/*
 * Declares the view references and the game variable for the amway_search_item row, and offers
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each factory without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. Those twins call ViewDataBinding.inflateInternal or bind with
 * R.layout.amway_search_item.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class AmwaySearchItemBinding extends ViewDataBinding {
    // views
    public final ImageView addIv;
    public final TextView hintTv;
    public final GameIconView iconView;
    public final TextView nameTv;
    // variables
    protected GameEntity mGame;

    protected AmwaySearchItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView addIv
        , TextView hintTv
        , GameIconView iconView
        , TextView nameTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addIv = addIv;
        this.hintTv = hintTv;
        this.iconView = iconView;
        this.nameTv = nameTv;
    }
    /**
     * The concrete binding stores the game and schedules a rebind rather than updating the views
     * immediately.
     */
    public abstract void setGame(GameEntity Game);
  @Nullable
  public GameEntity getGame() {
    return mGame;
  }

  @NonNull
  public static AmwaySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmwaySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AmwaySearchItemBinding>inflateInternal(inflater, R.layout.amway_search_item, root, attachToRoot, component);
  }

  @NonNull
  public static AmwaySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AmwaySearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AmwaySearchItemBinding>inflateInternal(inflater, R.layout.amway_search_item, null, false, component);
  }

  public static AmwaySearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmwaySearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an amway_search_item layout.
    return (AmwaySearchItemBinding) bind(component, view, R.layout.amway_search_item);
  }
}
