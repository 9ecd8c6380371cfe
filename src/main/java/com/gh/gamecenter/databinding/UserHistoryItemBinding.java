/*
 * Abstract data-binding holder for the user_history_item layout. It exposes header and forum
 * containers, several text views, an avatar image and avatar border, horizontal and vertical
 * ArticleItemVideoViews, an ImageContainerView and an included vote-and-comment binding. A
 * concrete subclass implements setPersonalHistory, and getPersonalHistory reads back the @Bindable
 * mPersonalHistory field. bind wraps an existing view and inflate creates one. Each overload
 * without a component passes DataBindingUtil's default component to its deprecated counterpart,
 * and that counterpart calls ViewDataBinding with the user_history_item layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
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

public abstract class UserHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView concernBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView followedUserTv;

  @NonNull
  public final GameIconView forumIcon;

  @NonNull
  public final LinearLayout forumNameContainer;

  @NonNull
  public final LinearLayout forumNameLl;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ArticleItemVideoView horizontalVideoView;

  @NonNull
  public final ImageContainerView imageContainer;

  /**
   * This field is a binding, not a view: the included layout is exposed through its own binding
   * class, and its children are reached through that object.
   */
  @NonNull
  public final PieceCommunityVoteAndCommentBinding includeVoteAndComment;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final View topLine;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView userCommand;

  @NonNull
  public final AvatarBorderView userIcon;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final ArticleItemVideoView verticalVideoView;

  /**
   * This field holds null by Java default until a subclass assigns it, and getPersonalHistory
   * returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected PersonalHistoryEntity mPersonalHistory;

  protected UserHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView concernBtn, TextView contentTv,
      ConstraintLayout contentContainer, TextView followedUserTv, GameIconView forumIcon,
      LinearLayout forumNameContainer, LinearLayout forumNameLl, TextView countTv,
      ArticleItemVideoView horizontalVideoView, ImageContainerView imageContainer,
      PieceCommunityVoteAndCommentBinding includeVoteAndComment, TextView titleTv,
      TextView likeTv, TextView timeTv, LinearLayout timeContainer, View topLine,
      SimpleDraweeView avatarImage, TextView dateTv, TextView userCommand, AvatarBorderView userIcon,
      TextView stateTv, ArticleItemVideoView verticalVideoView) {
    // Each view argument is stored in the field of the same name, in the order the parameters are
    // declared.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.concernBtn = concernBtn;
    this.contentTv = contentTv;
    this.contentContainer = contentContainer;
    this.followedUserTv = followedUserTv;
    this.forumIcon = forumIcon;
    this.forumNameContainer = forumNameContainer;
    this.forumNameLl = forumNameLl;
    this.countTv = countTv;
    this.horizontalVideoView = horizontalVideoView;
    this.imageContainer = imageContainer;
    this.includeVoteAndComment = includeVoteAndComment;
    this.titleTv = titleTv;
    this.likeTv = likeTv;
    this.timeTv = timeTv;
    this.timeContainer = timeContainer;
    this.topLine = topLine;
    this.avatarImage = avatarImage;
    this.dateTv = dateTv;
    this.userCommand = userCommand;
    this.userIcon = userIcon;
    this.stateTv = stateTv;
    this.verticalVideoView = verticalVideoView;
  }

  public abstract void setPersonalHistory(@Nullable PersonalHistoryEntity personalHistory);

  public static UserHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that came from user_history_item, because that layout id
    // selects the binding class.
    return (UserHistoryItemBinding) ViewDataBinding.bind(component, view, R.layout.user_history_item);
  }
  @Nullable
  public com.gh.gamecenter.entity.PersonalHistoryEntity getPersonalHistory() {
    // The getter reads the field directly, so it reflects whatever the subclass last stored.
    return mPersonalHistory;
  }

  @NonNull
  public static UserHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component; root and attachToRoot pass
    // through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates user_history_item under root and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<UserHistoryItemBinding>inflateInternal(inflater, R.layout.user_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static UserHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the item is inflated detached and must be added to a container, for example
    // by a list adapter, by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach mean the item gets no parent layout params at inflation time.
    return ViewDataBinding.<UserHistoryItemBinding>inflateInternal(inflater, R.layout.user_history_item, null, false, component);
  }
}
