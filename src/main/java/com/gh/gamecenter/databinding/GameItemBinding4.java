/*
 * Abstract data-binding base for a game item layout that keeps a reference to one view, the
 * LikeView, for callers. The concrete subclass passes the layout's views to the constructor in a
 * fixed order. The binding component, root and local field count go straight to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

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

public abstract class GameItemBinding4 extends ViewDataBinding {
  /**
   * Set once in the constructor from the likeView argument; it is the only view this class exposes
   * to callers.
   */
  public final LikeView likeView;

  protected GameItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout balanceLayout, ImageView contributionImage, LottieAnimationView downloadArrow,
      ProgressBar downloadProgress, ImageView downloadStatus, RelativeLayout downloadStatusLayout,
      ImageView flash, LinearLayout gameBottomLayout, TextView gameDesc,
      ConstraintLayout gameInfoLayout, TextView gameName, TextView gameSize, TextView gameTag,
      LinearLayout giftLayout, ImageView giftView, RelativeLayout goDetail,
      GameIconView gtsGameIcon, LinearLayout hintLayout, LinearLayout hintLayout2,
      TextView hintView, LinearLayout innerLayout, LinearLayout innerLayoutWithVersion,
      TextView list, ImageView listAttachView, LikeView likeView, View lineView, SeekBar progressBar,
      SimpleDraweeView ratingScore, LinearLayout ratingScoreLayout, TextView ratingTip,
      ImageView recommendation, TextView reserve, TextView reservedCount,
      RelativeLayout reservedCountLayout, SimpleDraweeView scoreBg1, SimpleDraweeView scoreBg2,
      ConstraintLayout seekbarBox, TextView shareText, RelativeLayout shareTextBox,
      TextView version, ImageView verticalDivider, RelativeLayout waresCount, TextView waresText) {
    // ViewDataBinding must be initialised first; likeView is then stored from its position among
    // the positional view arguments.
    super(_bindingComponent, _root, _localFieldCount);
    this.likeView = likeView;
  }
}
