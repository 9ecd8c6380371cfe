/*
 * Declares the view handles and the videoData variable of the item_video_data_overview layout: six
 * LinearLayout fields and fourteen TextView fields. Callers get an instance from inflate, which
 * creates the views, or from bind, which wraps a view that was already inflated. They then call
 * setVideoData, and the subclass maps the entity onto these views. Overloads without a component
 * pass the default binding component, so both kinds of call reach the same layout id.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.VideoDataOverViewEntity;

/**
 * Base binding for a video statistics overview. The row containers and spaceView are required
 * arguments but are not stored.
 */
public abstract class VideoDataOverViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout collectLl;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLl;

  @NonNull
  public final TextView dataOverviewTv;

  @NonNull
  public final TextView fansCount;

  @NonNull
  public final LinearLayout fansLl;

  @NonNull
  public final TextView newCollectCount;

  @NonNull
  public final TextView newCommentCount;

  @NonNull
  public final TextView newFansCount;

  @NonNull
  public final TextView newSharesCount;

  @NonNull
  public final TextView newVideoPlayCount;

  @NonNull
  public final TextView newVoteCount;

  @NonNull
  public final LinearLayout shareCountLl;

  @NonNull
  public final TextView sharesCount;

  @NonNull
  public final TextView updateTimeTv;

  @NonNull
  public final LinearLayout videoPlayCountLl;

  @NonNull
  public final TextView videoPlayCount;

  @NonNull
  public final LinearLayout voteLl;

  @NonNull
  public final TextView voteCount;

  /**
   * Written by the subclass's setVideoData and null until then.
   */
  protected VideoDataOverViewEntity mVideoData;

  /**
   * Many parameters share the type TextView. A subclass that passes them out of order still
   * compiles but binds the wrong views, so the argument order must match the parameter list
   * exactly.
   */
  protected VideoDataOverViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout collectLl, TextView collectCount, TextView commentCount, LinearLayout commentLl,
      TextView dataOverviewTv, TextView fansCount, LinearLayout fansLl, TextView newCollectCount,
      TextView newCommentCount, TextView newFansCount, TextView newSharesCount,
      TextView newVideoPlayCount, TextView newVoteCount, LinearLayout shareCountLl,
      TextView sharesCount, TextView updateTimeTv, LinearLayout videoPlayCountLl,
      TextView videoPlayCount, LinearLayout voteLl, TextView voteCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collectLl = collectLl;
    this.collectCount = collectCount;
    this.commentCount = commentCount;
    this.commentLl = commentLl;
    this.dataOverviewTv = dataOverviewTv;
    this.fansCount = fansCount;
    this.fansLl = fansLl;
    this.newCollectCount = newCollectCount;
    this.newCommentCount = newCommentCount;
    this.newFansCount = newFansCount;
    this.newSharesCount = newSharesCount;
    this.newVideoPlayCount = newVideoPlayCount;
    this.newVoteCount = newVoteCount;
    this.shareCountLl = shareCountLl;
    this.sharesCount = sharesCount;
    this.updateTimeTv = updateTimeTv;
    this.videoPlayCountLl = videoPlayCountLl;
    this.videoPlayCount = videoPlayCount;
    this.voteLl = voteLl;
    this.voteCount = voteCount;
  }

  /**
   * Null is allowed. Rendering of a null entity depends on the subclass.
   */
  public abstract void setVideoData(@Nullable VideoDataOverViewEntity videoData);
  @Nullable
  public com.gh.gamecenter.entity.VideoDataOverViewEntity getVideoData() {
    return mVideoData;
  }

  @NonNull
  public static VideoDataOverViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDataOverViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies the layout params. The view is added to root only when attachToRoot is true.
    return ViewDataBinding.<VideoDataOverViewBinding>inflateInternal(inflater, R.layout.item_video_data_overview, root, attachToRoot, component);
  }

  @NonNull
  public static VideoDataOverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoDataOverViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the view is returned unattached and without a parent's
    // layout params.
    return ViewDataBinding.<VideoDataOverViewBinding>inflateInternal(inflater, R.layout.item_video_data_overview, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_video_data_overview, using the default component.
   */
  public static VideoDataOverViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDataOverViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind resolves to ViewDataBinding's inherited static method, not to this
    // class's overloads. The cast holds only for a view of this layout.
    return (VideoDataOverViewBinding) bind(component, view, R.layout.item_video_data_overview);
  }
}
