/*
 * Holds typed references to four views of the local_video_item layout. A subclass supplies the
 * views through the protected constructor. Callers get an instance with bind on an existing view
 * or with inflate. When no component is given, the inflate overloads pass the default component to
 * ViewDataBinding helpers.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public abstract class LocalVideoItemBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView avatarSdv;

    @NonNull
    public final ImageView coverIv;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView titleTv;

    // protected constructor
    protected LocalVideoItemBinding(@Nullable final Object bindingComponent, @NonNull final View root
        , final int localFieldCount, @NonNull final ImageView coverIv
        , @NonNull final TextView titleTv, @NonNull final TextView descTv
        , @NonNull final SimpleDraweeView avatarSdv) {
        // localFieldCount goes to the base class to size its tracking of observed fields. This
        // class declares no variables of its own.
        super(bindingComponent, root, localFieldCount);
        // allocate instance fields
        this.coverIv=coverIv;
        this.titleTv=titleTv;
        this.descTv=descTv;
        this.avatarSdv=avatarSdv;
    }

    @NonNull
    public static LocalVideoItemBinding bind(@NonNull final View view) {
        // Uses the default component and hands the lookup to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static LocalVideoItemBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The view must come from local_video_item for the result to be this type, and the return
        // is marked nullable.
        return (LocalVideoItemBinding)ViewDataBinding.bind(component, view, R.layout.local_video_item
        );
    }

  @NonNull
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaches to root only when attachToRoot is true. root may be null when not attaching.
    return ViewDataBinding.<LocalVideoItemBinding>inflateInternal(inflater, R.layout.local_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocalVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, so the view is detached and no parent layout params are applied.
    return ViewDataBinding.<LocalVideoItemBinding>inflateInternal(inflater, R.layout.local_video_item, null, false, component);
  }
}
