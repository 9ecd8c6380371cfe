/*
 * Abstract binding for the gallery_video_item layout, exposing one image view and three text views
 * as public final fields. Callers get an instance from the inflate overloads, which all end in
 * inflateInternal with R.layout.gallery_video_item, or from bind on a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component. A
 * subclass hands the views to the protected constructor in the order image, username, title, vote
 * count.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

public abstract class GalleryVideoItemBinding extends androidx.databinding.ViewDataBinding {
  public final com.facebook.drawee.view.SimpleDraweeView screenshotItemIv;
  public final android.widget.TextView usernameTv;
  public final android.widget.TextView videoTitleTv;
  public final android.widget.TextView voteCountTv;
  /**
   * Views are assigned by position, so a subclass passing them in another order would put each
   * view in the wrong field.
   */
  protected GalleryVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.facebook.drawee.view.SimpleDraweeView screenshotItemIv, android.widget.TextView usernameTv, android.widget.TextView videoTitleTv
      , android.widget.TextView voteCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenshotItemIv = screenshotItemIv;
    this.usernameTv = usernameTv;
    this.videoTitleTv = videoTitleTv;
    this.voteCountTv = voteCountTv;
  }

  @NonNull
  public static GalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GalleryVideoItemBinding>inflateInternal(inflater, R.layout.gallery_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static GalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalleryVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attach, so the new view gets no layout params from a
    // parent.
    return ViewDataBinding.<GalleryVideoItemBinding>inflateInternal(inflater, R.layout.gallery_video_item, null, false, component);
  }

  public static GalleryVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalleryVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from gallery_video_item.
    return (GalleryVideoItemBinding) bind(component, view, R.layout.gallery_video_item);
  }
}
