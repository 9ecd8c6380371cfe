/*
 * Abstract data binding base for video_label_item. It exposes four views and an
 * ActivityLabelEntity variable held in mLabelEntity, which is set through the abstract
 * setLabelEntity and read back by getLabelEntity. The static bind and inflate overloads pass this
 * layout id to ViewDataBinding, falling back to DataBindingUtil's default component when none is
 * given.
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

import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.ghyx.game.R;

public abstract class VideoLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /** The check mark shown on the selected label row (id selectedIv). */
  @NonNull
  public final ImageView selectedIv;

    /**
     * Starts null, and this class never writes it, so its value depends on how setLabelEntity is
     * implemented.
     */
    protected ActivityLabelEntity mLabelEntity;

  protected VideoLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, TextView description, TextView name, ImageView selectedIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.description = description;
    this.name = name;
    this.selectedIv = selectedIv;
  }
    public abstract void setLabelEntity(@Nullable ActivityLabelEntity Label);

    /**
     * Binds an existing view against video_label_item with the default component, then casts the
     * result to this type.
     */
    public static VideoLabelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoLabelItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoLabelItemBinding)bind(component, view, R.layout.video_label_item);
    }
  /**
   * Returns the field as it is, so the result is null until some value has been stored.
   */
  @Nullable
  public ActivityLabelEntity getLabelEntity() {
    return mLabelEntity;
  }

  @NonNull
  public static VideoLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VideoLabelItemBinding>inflateInternal(inflater, R.layout.video_label_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent or attachment, leaving placement to the caller.
   */
  @NonNull
  @Deprecated
  public static VideoLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VideoLabelItemBinding>inflateInternal(inflater, R.layout.video_label_item, null, false, component);
  }
}
