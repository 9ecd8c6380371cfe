/*
 * Declares a binding type for the video detail surface layout. It exposes public final references
 * to the layout's views, assigned once by the protected constructor, so callers reach views
 * through fields instead of looking them up. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.layout_video_detail_surface. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.LikeView;

/**
 * Declares no variables or setters; it only exposes views and factory methods.
 */
public abstract class LayoutVideoDetailSurfaceBinding extends ViewDataBinding {

    /**
     * Set only in the constructor and never reassigned, so each field keeps the view passed in for
     * the binding's whole lifetime; no null check happens here.
     */
    public final LinearLayout actionLayout;

    public final ImageView backButton;

    public final LottieAnimationView lottieView;

    public final ProgressBar bottomProgressBar;

    public final ImageView commentIcon;

    public final RelativeLayout commentContainer;

    public final LinearLayout commentLayout;

    public final TextView commentCountText;

    public final ConstraintLayout contentContainer;

    public final TextView currentTimeText;

    public final TextView descriptionText;

    public final TextView downloadText;

    public final LinearLayout downloadLayout;

    public final ImageView fullscreenButton;

    public final RelativeLayout gameContainer;

    public final GameIconView gameIcon;

    public final LinearLayout gameInfoLayout;

    public final LinearLayout bottomLayout;

    public final TextView gameNameText;

    public final LinearLayout topLayout;

    public final LinearLayout likeLayout;

    public final TextView likeCountText;

    public final ImageView likeIcon;

    public final LikeView likeView;

    public final View maskView;

    public final SeekBar seekBar;

    public final SimpleDraweeView posterImage;

    public final LinearLayout shareLayout;

    public final TextView shareCountText;

    public final ImageView startButton;

    public final TextView statusText;

    public final TextView tagText;

    public final RelativeLayout thumbContainer;

    public final SimpleDraweeView thumbImage;

    public final SimpleDraweeView userAvatar;

    public final ConstraintLayout userContainer;

    public final TextView titleText;

    public final RelativeLayout surfaceContainer;

    public final TextView totalTimeText;

    public final ImageView volumeButton;

    protected LayoutVideoDetailSurfaceBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout actionLayout, ImageView backButton,
            LottieAnimationView lottieView, ProgressBar bottomProgressBar,
            ImageView commentIcon, RelativeLayout commentContainer,
            LinearLayout commentLayout, TextView commentCountText,
            ConstraintLayout contentContainer, TextView currentTimeText,
            TextView descriptionText, TextView downloadText,
            LinearLayout downloadLayout, ImageView fullscreenButton,
            RelativeLayout gameContainer, GameIconView gameIcon,
            LinearLayout gameInfoLayout, LinearLayout bottomLayout,
            TextView gameNameText, LinearLayout topLayout,
            LinearLayout likeLayout, TextView likeCountText,
            ImageView likeIcon, LikeView likeView,
            View maskView, SeekBar seekBar,
            SimpleDraweeView posterImage, LinearLayout shareLayout,
            TextView shareCountText, ImageView startButton,
            TextView statusText, TextView tagText,
            RelativeLayout thumbContainer, SimpleDraweeView thumbImage,
            SimpleDraweeView userAvatar, ConstraintLayout userContainer,
            TextView titleText, RelativeLayout surfaceContainer,
            TextView totalTimeText, ImageView volumeButton) {
        // localFieldCount is handed to ViewDataBinding, which sizes its observed-field slots from
        // it.
        super(bindingComponent, root, localFieldCount);
        // Each parameter goes into the field of the same name; since many parameters share a type,
        // swapping two arguments would still compile but mix up the views.
        this.actionLayout = actionLayout;
        this.backButton = backButton;
        this.lottieView = lottieView;
        this.bottomProgressBar = bottomProgressBar;
        this.commentIcon = commentIcon;
        this.commentContainer = commentContainer;
        this.commentLayout = commentLayout;
        this.commentCountText = commentCountText;
        this.contentContainer = contentContainer;
        this.currentTimeText = currentTimeText;
        this.descriptionText = descriptionText;
        this.downloadText = downloadText;
        this.downloadLayout = downloadLayout;
        this.fullscreenButton = fullscreenButton;
        this.gameContainer = gameContainer;
        this.gameIcon = gameIcon;
        this.gameInfoLayout = gameInfoLayout;
        this.bottomLayout = bottomLayout;
        this.gameNameText = gameNameText;
        this.topLayout = topLayout;
        this.likeLayout = likeLayout;
        this.likeCountText = likeCountText;
        this.likeIcon = likeIcon;
        this.likeView = likeView;
        this.maskView = maskView;
        this.seekBar = seekBar;
        this.posterImage = posterImage;
        this.shareLayout = shareLayout;
        this.shareCountText = shareCountText;
        this.startButton = startButton;
        this.statusText = statusText;
        this.tagText = tagText;
        this.thumbContainer = thumbContainer;
        this.thumbImage = thumbImage;
        this.userAvatar = userAvatar;
        this.userContainer = userContainer;
        this.titleText = titleText;
        this.surfaceContainer = surfaceContainer;
        this.totalTimeText = totalTimeText;
        this.volumeButton = volumeButton;
    }

  @NonNull
  public static LayoutVideoDetailSurfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDetailSurfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type.
    return ViewDataBinding.<LayoutVideoDetailSurfaceBinding>inflateInternal(inflater, R.layout.layout_video_detail_surface, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoDetailSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and gets no layout params from a root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVideoDetailSurfaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutVideoDetailSurfaceBinding>inflateInternal(inflater, R.layout.layout_video_detail_surface, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static LayoutVideoDetailSurfaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVideoDetailSurfaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create; the cast assumes the view
    // came from layout_video_detail_surface.
    return (LayoutVideoDetailSurfaceBinding) bind(component, view, R.layout.layout_video_detail_surface);
  }
}
