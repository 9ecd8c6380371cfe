package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.forum.home.ArticleItemVideoView;
import com.ghyx.game.R;

/**
 * Data-binding base for a personal history row, filled through setPersonalHistory.
 */
public abstract class UserHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ArticleItemVideoView videoView;

  @NonNull
  public final ImageContainerView imageContainer;

  @NonNull
  public final LoadingStateBinding toolbarInclude;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView commentTv;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView replyTv;

  @NonNull
  public final AvatarBorderView avatarBorder;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final ArticleItemVideoView coverVideoView;

  @Bindable
  protected PersonalHistoryEntity mPersonalHistory;

  /**
   * Several views are stored under other names: selectLayout as headerLayout, middleDivider as
   * divider, installTv as dateTv, flagTv as replyTv, footerTv as stateTv and richVideoView as
   * coverVideoView.
   */
  protected UserHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout selectLayout, TextView selectTv, TextView nameTv, ConstraintLayout contentLayout,
      TextView gameNameTv, GameIconView gameIcon, LinearLayout hintLayout,
      LinearLayout footerLayout, TextView contentTv, ArticleItemVideoView videoView,
      ImageContainerView imageContainer, LoadingStateBinding toolbarInclude, TextView timeTv,
      TextView likeTv, TextView commentTv, LinearLayout footerContainer, View middleDivider,
      SimpleDraweeView avatarImage, TextView installTv, TextView flagTv,
      AvatarBorderView avatarBorder, TextView footerTv, ArticleItemVideoView richVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Keep the parameter-to-field mapping in step with the layout; swapping two same-typed
    // parameters compiles but binds the wrong views.
    this.headerLayout = selectLayout;
    this.nameTv = nameTv;
    this.footerLayout = footerLayout;
    this.contentTv = contentTv;
    this.videoView = videoView;
    this.imageContainer = imageContainer;
    this.toolbarInclude = toolbarInclude;
    this.timeTv = timeTv;
    this.likeTv = likeTv;
    this.commentTv = commentTv;
    this.divider = middleDivider;
    this.avatarImage = avatarImage;
    this.dateTv = installTv;
    this.replyTv = flagTv;
    this.avatarBorder = avatarBorder;
    this.stateTv = footerTv;
    this.coverVideoView = richVideoView;
  }

  public abstract void setPersonalHistory(@Nullable PersonalHistoryEntity personalHistory);

  /**
   * Binds with the default component; the view must be the root of user_history_item.
   */
  public static UserHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserHistoryItemBinding) ViewDataBinding.bind(component, view, R.layout.user_history_item);
  }
}
