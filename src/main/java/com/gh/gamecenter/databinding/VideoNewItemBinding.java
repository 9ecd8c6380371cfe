/*
 * Abstract binding for a video list item, holding two image views (cover and poster), two
 * ConstraintLayout blocks and five text views, plus one MyVideoEntity variable. The entity sits in
 * a protected field that getVideoEntity reads, and setVideoEntity is left abstract for a subclass.
 * The bind and inflate overloads resolve to ViewDataBinding.bind or inflateInternal with
 * video_new_item. They use DataBindingUtil's default component when none is given.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class VideoNewItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final SimpleDraweeView posterImage;

  @NonNull
  public final ConstraintLayout videoCoverInfo;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView voteText;

  @NonNull
  public final TextView titleText;

  /**
   * Null until a subclass setter stores an entity, and getVideoEntity returns it as is.
   */
  protected MyVideoEntity mVideoEntity;

  protected VideoNewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView cover, ConstraintLayout userInfo, TextView userNameText, TextView commentText,
      SimpleDraweeView posterImage, ConstraintLayout videoCoverInfo, TextView durationText,
      TextView voteText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.userInfo = userInfo;
    this.userNameText = userNameText;
    this.commentText = commentText;
    this.posterImage = posterImage;
    this.videoCoverInfo = videoCoverInfo;
    this.durationText = durationText;
    this.voteText = voteText;
    this.titleText = titleText;
  }

  /**
   * A subclass must store the entity in mVideoEntity, because the getter reads only that field.
   */
  public abstract void setVideoEntity(MyVideoEntity videoEntity);

  public static VideoNewItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoNewItemBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from video_new_item.
    return (VideoNewItemBinding)ViewDataBinding.bind(component, view, R.layout.video_new_item);
  }
  @Nullable
  public MyVideoEntity getVideoEntity() {
    return mVideoEntity;
  }

  @NonNull
  public static VideoNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go straight through, so the caller controls attachment.
    return ViewDataBinding.<VideoNewItemBinding>inflateInternal(inflater, R.layout.video_new_item, root, attachToRoot, component);
  }

  @NonNull
  public static VideoNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated item detached.
    return ViewDataBinding.<VideoNewItemBinding>inflateInternal(inflater, R.layout.video_new_item, null, false, component);
  }
}
