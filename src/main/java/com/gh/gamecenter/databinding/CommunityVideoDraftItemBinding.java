/*
 * Gives typed access to the community_video_draft_item layout: title, time and status texts in a
 * ConstraintLayout, plus the VideoDraftEntity shown. A subclass implements setVideoDraft and
 * stores mVideoDraft, which getVideoDraft returns. bind wraps an existing view and inflate creates
 * one. Both go through ViewDataBinding with that layout id, using the default component when none
 * is given.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.VideoDraftEntity;
import com.ghyx.game.R;

public abstract class CommunityVideoDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  /**
   * This is null until a subclass's setVideoDraft stores a draft.
   */
  protected VideoDraftEntity mVideoDraft;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Fields are assigned by parameter name, so arguments must follow this signature's order: title,
   * time, status, then root layout.
   */
  protected CommunityVideoDraftItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView titleText, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.rootLayout = rootLayout;
  }

  public abstract void setVideoDraft(@Nullable VideoDraftEntity videoDraft);

  public static CommunityVideoDraftItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityVideoDraftItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a community_video_draft_item layout.
    return (CommunityVideoDraftItemBinding)ViewDataBinding.bind(component, view, R.layout.community_video_draft_item);
  }
  @Nullable
  public VideoDraftEntity getVideoDraft() {
    return mVideoDraft;
  }

  @NonNull
  public static CommunityVideoDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the layout take its layout params from that parent even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityVideoDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityVideoDraftItemBinding>inflateInternal(inflater, R.layout.community_video_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityVideoDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityVideoDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the view.
    return ViewDataBinding.<CommunityVideoDraftItemBinding>inflateInternal(inflater, R.layout.community_video_draft_item, null, false, component);
  }
}
