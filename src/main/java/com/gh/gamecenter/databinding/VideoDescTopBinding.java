/*
 * Exposes nineteen views of the item_video_desc_top layout and holds a ForumVideoEntity. The views
 * cover counts and icons for like, favorite and share, the title, description, user name and fan
 * count, follow and tag text, an author avatar border and several containers. inflate creates the
 * views from the layout, and bind wraps a tree that is already inflated. getVideo returns the
 * stored video.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class VideoDescTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTagTv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView favoriteCount;

  @NonNull
  public final ImageView favoriteIv;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView expandMoreIv;

  @NonNull
  public final TextView userFansCount;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final AvatarBorderView authorBorderView;

  @NonNull
  public final TextView userName;

  /**
   * Null until assigned; getVideo returns it unchanged.
   */
  protected ForumVideoEntity mVideo;

  /**
   * The nineteen views arrive in field order after the three base arguments. A change to the
   * layout must keep this list and the fields in step.
   */
  protected VideoDescTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTagTv, LinearLayout infoLayout, TextView favoriteCount, ImageView favoriteIv,
      TextView followTv, ConstraintLayout contentContainer, TextView desc, ImageView expandMoreIv,
      TextView userFansCount, LinearLayout moreLayout, TextView likeCount, ImageView likeIv,
      TextView originalTv, LinearLayout extraLayout, ImageView shareIv, TextView shareCount,
      TextView title, AvatarBorderView authorBorderView, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTagTv = activityTagTv;
    this.infoLayout = infoLayout;
    this.favoriteCount = favoriteCount;
    this.favoriteIv = favoriteIv;
    this.followTv = followTv;
    this.contentContainer = contentContainer;
    this.desc = desc;
    this.expandMoreIv = expandMoreIv;
    this.userFansCount = userFansCount;
    this.moreLayout = moreLayout;
    this.likeCount = likeCount;
    this.likeIv = likeIv;
    this.originalTv = originalTv;
    this.extraLayout = extraLayout;
    this.shareIv = shareIv;
    this.shareCount = shareCount;
    this.title = title;
    this.authorBorderView = authorBorderView;
    this.userName = userName;
  }

  /**
   * getVideo reads only mVideo, so the implementation must assign it for the getter to return the
   * new video.
   */
  public abstract void setVideo(ForumVideoEntity video);

  /**
   * Forwards with the default component. With attachToRoot true the inflated view is added to
   * root; with false, root only supplies layout parameters.
   */
  public static VideoDescTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDescTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<VideoDescTopBinding>inflateInternal(inflater, R.layout.item_video_desc_top, root, attachToRoot, component);
  }
  @Nullable
  public ForumVideoEntity getVideo() {
    return mVideo;
  }

  @NonNull
  public static VideoDescTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDescTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the view is inflated detached and has no parent layout parameters.
    return ViewDataBinding.<VideoDescTopBinding>inflateInternal(inflater, R.layout.item_video_desc_top, null, false, component);
  }

  public static VideoDescTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDescTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an item_video_desc_top tree, whose layout id picks
    // the binding class.
    return (VideoDescTopBinding) bind(component, view, R.layout.item_video_desc_top);
  }
}
