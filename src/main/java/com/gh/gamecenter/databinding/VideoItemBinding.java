/*
 * Holds the cover, like icon and like count views of a video item and provides the ways to obtain
 * a binding for video_item. inflate builds the views through ViewDataBinding.inflateInternal,
 * while bind wraps a view that has already been inflated. Each overload without a component
 * argument passes DataBindingUtil's default component to its deprecated counterpart that takes
 * one.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ghyx.game.R;

import android.widget.ImageView;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
/**
 * Data binding base for video_item; its generated subclass maps the views.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView videoCover;

  @NonNull
  public final ImageView videoLike;

  @NonNull
  public final TextView videoLikeCount;

  /**
   * The parent ViewDataBinding is initialised with _localFieldCount first, then the three views
   * are stored as given.
   */
  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView videoCover, ImageView videoLike, TextView videoLikeCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoCover = videoCover;
    this.videoLike = videoLike;
    this.videoLikeCount = videoLikeCount;
  }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only provides
        // layout parameters, and a null root provides none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.video_item, root, attachToRoot, component);
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and unattached, so the caller must add the root view somewhere
        // itself.
        return ViewDataBinding.<VideoItemBinding>inflateInternal(inflater, R.layout.video_item, null, false, component);
    }

    public static VideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the inherited static bind with the video_item layout id and casts the result to
        // this type.
        return (VideoItemBinding) bind(component, view, R.layout.video_item);
    }
}
