/*
 * Declares the three view fields of the video editor layout and the static entry points that
 * create a binding for it. A binding comes either from inflating R.layout.activity_video_editor or
 * from binding a view already inflated from it. Each non-deprecated overload fills in
 * DataBindingUtil's default component and forwards to the deprecated overload that takes an
 * explicit component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.CropImageCustom;

public abstract class ActivityVideoEditorBinding extends ViewDataBinding {
    public final CropImageCustom cropImage;

    public final RecyclerView recyclerView;

    public final VideoView videoView;

  /**
   * Stores the three views a subclass has already located; _localFieldCount goes to the parent as
   * the number of observable fields it tracks.
   */
  protected ActivityVideoEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageCustom cropImage, RecyclerView recyclerView, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImage = cropImage;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout through the given component and returns its binding,
    // typed by the generic argument.
    return ViewDataBinding.<ActivityVideoEditorBinding>inflateInternal(inflater, R.layout.activity_video_editor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view detached, so the layout params on
    // its root element are not resolved against a parent.
    return ViewDataBinding.<ActivityVideoEditorBinding>inflateInternal(inflater, R.layout.activity_video_editor, null, false, component);
  }

  public static ActivityVideoEditorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoEditorBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the layout id activity_video_editor and casts it to this type.
    return (ActivityVideoEditorBinding) bind(component, view, R.layout.activity_video_editor);
  }
}
