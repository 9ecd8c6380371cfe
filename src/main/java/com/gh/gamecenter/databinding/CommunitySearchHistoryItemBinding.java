/*
 * Binds the community_search_history_item layout to a single keyword string and keeps no view
 * references of its own. An inflate overload creates the layout, and bind wraps an existing view.
 * The overloads without a component use DataBindingUtil's default component. getKeyword returns
 * mKeyword, which this class never writes, so it stays null until the subclass's setKeyword
 * assigns it.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class CommunitySearchHistoryItemBinding extends ViewDataBinding  {

    protected String mKeyword;

    /**
     * Takes no view arguments, because this binding stores no view fields.
     */
    protected CommunitySearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static CommunitySearchHistoryItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommunitySearchHistoryItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes view was inflated from community_search_history_item, the layout id
        // passed to ViewDataBinding.bind.
        return (CommunitySearchHistoryItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.community_search_history_item);
    }
    public abstract void setKeyword(@Nullable String keyword);

  @Nullable
  public String getKeyword() {
    return mKeyword;
  }

  @NonNull
  public static CommunitySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates community_search_history_item under root, attaching it as attachToRoot says, and
    // returns it already typed by inflateInternal's generic argument.
    return ViewDataBinding.<CommunitySearchHistoryItemBinding>inflateInternal(inflater, R.layout.community_search_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the layout with a null parent and no attachment, so the caller must place the
    // returned root view in a container.
    return ViewDataBinding.<CommunitySearchHistoryItemBinding>inflateInternal(inflater, R.layout.community_search_history_item, null, false, component);
  }
}
