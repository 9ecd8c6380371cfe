/*
 * Declares the binding type for the plugin link row: two title TextViews, plus the click listener
 * and plugin link list that the concrete subclass binds. The static bind and inflate overloads
 * resolve to ViewDataBinding.bind or inflateInternal with the download_dialog_link_item layout.
 * Overloads without a component argument pass DataBindingUtil's default component. The getters
 * return the fields as last stored by the subclass setters, or null before any set.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.OnViewClickListener;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.List;

import androidx.annotation.NonNull;
public abstract class DownloadDialogLinkItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstLinkTitle;

  @NonNull
  public final TextView secondLinkTitle;

  /**
   * Stored by the subclass setListener, and read when a title is tapped rather than while
   * rebinding.
   */
  protected OnViewClickListener mListener;

  /**
   * The first two entries, when present, supply the two title texts and the objects passed on
   * taps.
   */
  protected List<GameEntity.PluginLink> mPluginLinks;

  protected DownloadDialogLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLinkTitle, TextView secondLinkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLinkTitle = firstLinkTitle;
    this.secondLinkTitle = secondLinkTitle;
  }

  public abstract void setListener(OnViewClickListener listener);

  public abstract void setPluginLinks(List<GameEntity.PluginLink> pluginLinks);

  public static DownloadDialogLinkItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogLinkItemBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from download_dialog_link_item, since the binding is
    // looked up by that layout id.
    return (DownloadDialogLinkItemBinding)bind(component, view, R.layout.download_dialog_link_item);
  }
  @Nullable
  public OnViewClickListener getListener() {
    return mListener;
  }

  @Nullable
  public List<GameEntity.PluginLink> getPluginLinks() {
    return mPluginLinks;
  }

  @NonNull
  public static DownloadDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DownloadDialogLinkItemBinding>inflateInternal(inflater, R.layout.download_dialog_link_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the new root is not attached to any container.
    return ViewDataBinding.<DownloadDialogLinkItemBinding>inflateInternal(inflater, R.layout.download_dialog_link_item, null, false, component);
  }
}
