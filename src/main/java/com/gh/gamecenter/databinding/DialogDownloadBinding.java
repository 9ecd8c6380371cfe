/*
 * Holds typed handles for the views of the dialog_download layout: a close icon, two
 * RecyclerViews, two RelativeLayout containers, text views and two plain Views. It also has the
 * static factories that produce a binding for that layout. No variables are declared, so the
 * binding only gives direct, cast-free access to the views. inflate creates the view tree and bind
 * wraps an existing one, both through ViewDataBinding with R.layout.dialog_download.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
public abstract class DialogDownloadBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView collectionList;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RelativeLayout contentListContainer;

  @NonNull
  public final TextView downloadNotice;

  /**
   * dragClose and handleView are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View dragClose;

  @NonNull
  public final View handleView;

  @NonNull
  public final TextView otherVersionButton;

  @NonNull
  public final RelativeLayout otherVersionButtonContainer;

  @NonNull
  public final TextView title;

  /**
   * Every view argument comes from the subclass after the layout's views are located. The fields
   * are final, so they stay fixed for the binding's lifetime.
   */
  protected DialogDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, RecyclerView collectionList, RecyclerView contentList,
      RelativeLayout contentListContainer, TextView downloadNotice, View dragClose, View handleView,
      TextView otherVersionButton, RelativeLayout otherVersionButtonContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.collectionList = collectionList;
    this.contentList = contentList;
    this.contentListContainer = contentListContainer;
    this.downloadNotice = downloadNotice;
    this.dragClose = dragClose;
    this.handleView = handleView;
    this.otherVersionButton = otherVersionButton;
    this.otherVersionButtonContainer = otherVersionButtonContainer;
    this.title = title;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadBinding>inflateInternal(inflater, R.layout.dialog_download, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout parameters are not applied until the
    // caller attaches binding.getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadBinding>inflateInternal(inflater, R.layout.dialog_download, null, false, component);
  }

  public static DialogDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited ViewDataBinding.bind with this layout id. The result is cast, so the
    // view must be the root of a dialog_download layout.
    return (DialogDownloadBinding) bind(component, view, R.layout.dialog_download);
  }
}
