package com.gh.gamecenter.databinding;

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

/**
 * Abstract binding for the video description header. The concrete subclass implements setVideo and
 * the rebinding.
 */
public abstract class VideoDescTopBinding extends ViewDataBinding {
  public final TextView authorText;

  public final AvatarBorderView authorBorderView;

  public final ImageView avatarImage;

  public final ImageView badgeImage;

  public final TextView badgeNameText;

  public final TextView contentText;

  public final LinearLayout extraLayout;

  public final TextView extraText;

  public final LinearLayout infoLayout;

  public final TextView moreLabel;

  public final LinearLayout moreLayout;

  public final ImageView moreIcon;

  public final TextView moreText;

  public final TextView nameText;

  public final TextView tagText;

  public final TextView timeText;

  public final TextView titleText;

  public final ConstraintLayout userContainer;

  /**
   * This is the video currently bound. It holds null until setVideo is called.
   */
  protected ForumVideoEntity mVideo;

  /**
   * The constructor's parameter order differs from the field order. extraIcon is accepted but not
   * kept in any field.
   */
  protected VideoDescTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, LinearLayout infoLayout, TextView titleText, ImageView avatarImage,
      TextView nameText, ConstraintLayout userContainer, TextView timeText, ImageView badgeImage,
      TextView badgeNameText, LinearLayout moreLayout, TextView moreText, ImageView moreIcon,
      TextView moreLabel, LinearLayout extraLayout, ImageView extraIcon, TextView extraText,
      TextView contentText, AvatarBorderView authorBorderView, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.userContainer = userContainer;
    this.timeText = timeText;
    this.badgeImage = badgeImage;
    this.badgeNameText = badgeNameText;
    this.moreLayout = moreLayout;
    this.moreText = moreText;
    this.moreIcon = moreIcon;
    this.moreLabel = moreLabel;
    this.extraLayout = extraLayout;
    this.extraText = extraText;
    this.contentText = contentText;
    this.authorBorderView = authorBorderView;
    this.tagText = tagText;
  }

  public abstract void setVideo(ForumVideoEntity video);

  public static VideoDescTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component, so any custom adapters registered there apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoDescTopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.item_video_desc_top. When attachToRoot is true, the view is added to root.
    return ViewDataBinding.<VideoDescTopBinding>inflateInternal(inflater, R.layout.item_video_desc_top, root, attachToRoot, component);
  }
}
