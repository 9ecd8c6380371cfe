/*
 * Exposes the title and action text views of a download_dialog_section_item row and declares a
 * DownloadSection variable for a concrete subclass to bind. bind wraps an existing row view and
 * the inflate overloads create a new one. All of them resolve through ViewDataBinding with that
 * layout id. setEntity is left to the subclass, while getEntity reads the section field.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.download.apk.DownloadSection;
import com.ghyx.game.R;

public abstract class DownloadDialogSectionItemBinding extends ViewDataBinding {
    public final TextView titleTv;
    public final TextView actionTv;
    protected DownloadSection section;

  @Nullable
  protected DownloadSection mEntity;

    /**
     * The two views are stored in the order given. Both are TextViews, so swapped arguments would
     * compile but put the text in the wrong view.
     */
    protected DownloadDialogSectionItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView titleTv, TextView actionTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.actionTv = actionTv;
    }

    /**
     * Declared here and implemented by the concrete subclass bound to this layout.
     */
    public abstract void setEntity(DownloadSection entity);

    public static DownloadDialogSectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DownloadDialogSectionItemBinding bind(View view,
            Object component) {
        // The view must be the root of a download_dialog_section_item inflation, and the result is
        // cast to this type.
        return (DownloadDialogSectionItemBinding)bind(component, view, R.layout.download_dialog_section_item);
    }
  @Nullable
  public DownloadSection getEntity() {
    return section;
  }

  @NonNull
  public static DownloadDialogSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root. With false, root is used only to
    // resolve layout params.
    return ViewDataBinding.<DownloadDialogSectionItemBinding>inflateInternal(inflater, R.layout.download_dialog_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadDialogSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so parent-dependent layout params are not resolved.
    return ViewDataBinding.<DownloadDialogSectionItemBinding>inflateInternal(inflater, R.layout.download_dialog_section_item, null, false, component);
  }
}
