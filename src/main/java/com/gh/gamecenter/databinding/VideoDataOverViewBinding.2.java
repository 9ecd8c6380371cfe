/*
 * Abstract binding base for a video statistics overview. It exposes thirteen TextViews for counts,
 * time, duration, title, author, date, rank and summary, and subclasses bind a
 * VideoDataOverViewEntity through setVideoData.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.VideoDataOverViewEntity;

public abstract class VideoDataOverViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView playCountView;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final TextView commentCountView;

  @NonNull
  public final TextView shareCountView;

  @NonNull
  public final TextView favoriteCountView;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView rankView;

  @NonNull
  public final TextView summaryView;

  protected VideoDataOverViewEntity mVideoData;

  /**
   * The six row LinearLayouts and spaceView arrive between the text views in layout order but are
   * not stored; only the thirteen text views become fields. Any change to this parameter list must
   * keep each view paired with its right field, since many of them share the TextView type and a
   * swap would not be caught.
   */
  protected VideoDataOverViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstRow, TextView playCountView, TextView likeCountView,
      LinearLayout secondRow, TextView spaceView, TextView commentCountView,
      LinearLayout thirdRow, TextView shareCountView, TextView favoriteCountView,
      TextView coinCountView, TextView timeView, TextView durationView, TextView titleView,
      LinearLayout fourthRow, TextView authorView, TextView dateView, LinearLayout fifthRow,
      TextView rankView, LinearLayout sixthRow, TextView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playCountView = playCountView;
    this.likeCountView = likeCountView;
    this.commentCountView = commentCountView;
    this.shareCountView = shareCountView;
    this.favoriteCountView = favoriteCountView;
    this.coinCountView = coinCountView;
    this.timeView = timeView;
    this.durationView = durationView;
    this.titleView = titleView;
    this.authorView = authorView;
    this.dateView = dateView;
    this.rankView = rankView;
    this.summaryView = summaryView;
  }

  public abstract void setVideoData(@Nullable VideoDataOverViewEntity videoData);
}
