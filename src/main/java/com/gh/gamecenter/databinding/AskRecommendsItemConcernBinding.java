/*
 * Base for the ask_recommends_item_concern block, carrying three view references and no data
 * variables. The static bind and inflate methods create the concrete binding through
 * ViewDataBinding.bind or inflateInternal with that layout. When no component is given, they
 * substitute DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class AskRecommendsItemConcernBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivConcern;

  @NonNull
  public final RecyclerView rvConcern;

  @NonNull
  public final TextView concernTitle;

    // views
  protected AskRecommendsItemConcernBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivConcern, RecyclerView rvConcern, TextView concernTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConcern = ivConcern;
    this.rvConcern = rvConcern;
    this.concernTitle = concernTitle;
  }
    /**
     * Forwards with the default component to bindWithComponent.
     */
    public static AskRecommendsItemConcernBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AskRecommendsItemConcernBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast assumes view is the root of ask_recommends_item_concern.
        return (AskRecommendsItemConcernBinding)bind(bindingComponent, view, R.layout.ask_recommends_item_concern);
    }

  @NonNull
  public static AskRecommendsItemConcernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskRecommendsItemConcernBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AskRecommendsItemConcernBinding>inflateInternal(inflater, R.layout.ask_recommends_item_concern, root, attachToRoot, component);
  }

  @NonNull
  public static AskRecommendsItemConcernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskRecommendsItemConcernBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<AskRecommendsItemConcernBinding>inflateInternal(inflater, R.layout.ask_recommends_item_concern, null, false, component);
  }

  @Deprecated
  public static AskRecommendsItemConcernBinding bind(@NonNull View view, @Nullable Object component) {
    // Same call as bindWithComponent, under the bind name.
    return (AskRecommendsItemConcernBinding) bind(component, view, R.layout.ask_recommends_item_concern);
  }
}
