/*
 * Typed view holder for the community_answer_item layout, built either by inflating that layout or
 * by binding an existing root. It carries one data variable, the AnswerEntity read back through
 * getAnswer. Several views are exposed under two names: the constructor receives each view once
 * and then copies it into its alias fields. An alias and its target therefore always refer to the
 * same object, and a change made through one shows through the other. The vote and comment row is
 * a nested binding, includeVoteAndComment, whose views are reached through that object rather than
 * as fields here.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.forum.home.ArticleItemVideoView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class CommunityAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /** Same view as {@link #userNameView}, under the name callers use. */
  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView concernBtn;

  /** Same view as {@link #gameNameView}, under the name callers use. */
  @NonNull
  public final TextView badgeNameText;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView followedUserTv;

  @NonNull
  public final GameIconView forumIcon;

  @NonNull
  public final LinearLayout forumNameContainer;

  @NonNull
  public final LinearLayout forumNameLl;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView forumNameTv;

  @NonNull
  public final ArticleItemVideoView horizontalVideoView;

  @NonNull
  public final ImageContainerView imageContainer;

  /**
   * Binding of the included vote and comment row; its views and its own binding passes belong to
   * that object, so reach them through it.
   */
  @NonNull
  public final PieceCommunityVoteAndCommentBinding includeVoteAndComment;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final SimpleDraweeView badgeIcon;

  @NonNull
  public final TextView likeCountView;

  @NonNull
  public final TextView commentCountView;
  /** Same view as {@link #commentCountView}, under the name callers use. */
  @NonNull
  public final TextView questionTitle;
  /** Same view as {@link #commentCountView}, under the name callers use. */
  @NonNull
  public final TextView questionTitleText;

  @NonNull
  public final TextView shareCountView;

  @NonNull
  public final TextView moreView;
  /** Same view as {@link #moreView}, under the name callers use. */
  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeContainer;

  /** Same view as {@link #title}, under the name callers use. */
  @NonNull
  public final TextView tagView;

  @NonNull
  public final View topLine;

  @NonNull
  public final View unreadHint;

  @NonNull
  public final SimpleDraweeView gameIconView;

  @NonNull
  public final TextView gameNameView;

  @NonNull
  public final AvatarBorderView userAvatar;
  /** Same view as {@link #userAvatar}, under the name callers use. */
  @NonNull
  public final AvatarBorderView avatarBorder;

  @NonNull
  public final TextView userNameView;

  @NonNull
  public final ArticleItemVideoView verticalVideoView;

  /**
   * Answer variable backing getAnswer; it is null when no answer has been stored, and the abstract
   * setAnswer is the setter declared for it.
   */
  protected AnswerEntity mAnswer;

  /**
   * Takes each distinct view once; the alias fields get no parameters of their own and are filled
   * from their targets below.
   */
  protected CommunityAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TextView concernBtn,
      ConstraintLayout contentContainer, TextView title, TextView followedUserTv, GameIconView forumIcon,
      LinearLayout forumNameContainer, LinearLayout forumNameLl, TextView content, TextView forumNameTv,
      ArticleItemVideoView horizontalVideoView, ImageContainerView imageContainer,
      PieceCommunityVoteAndCommentBinding includeVoteAndComment, ConstraintLayout cardLayout,
      SimpleDraweeView badgeIcon, TextView likeCountView, TextView commentCountView,
      TextView shareCountView, TextView moreView, LinearLayout timeContainer,
      View topLine, View unreadHint, SimpleDraweeView gameIconView, TextView gameNameView,
      AvatarBorderView userAvatar, TextView userNameView, ArticleItemVideoView verticalVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.concernBtn = concernBtn;
    this.contentContainer = contentContainer;
    this.title = title;
    this.followedUserTv = followedUserTv;
    this.forumIcon = forumIcon;
    this.forumNameContainer = forumNameContainer;
    this.forumNameLl = forumNameLl;
    this.content = content;
    this.forumNameTv = forumNameTv;
    this.horizontalVideoView = horizontalVideoView;
    this.imageContainer = imageContainer;
    this.includeVoteAndComment = includeVoteAndComment;
    this.cardLayout = cardLayout;
    this.badgeIcon = badgeIcon;
    this.likeCountView = likeCountView;
    this.commentCountView = commentCountView;
    // Both question-title aliases take the same view as commentCountView. Each alias is assigned
    // after its target because Java rejects reading a blank final field through this before it has
    // been set.
    this.questionTitle = this.commentCountView;
    this.questionTitleText = this.commentCountView;
    this.shareCountView = shareCountView;
    this.moreView = moreView;
    // time aliases moreView, so text set through either name lands on one TextView.
    this.time = this.moreView;
    this.timeContainer = timeContainer;
    // tagView aliases title and is assigned after title for the same definite-assignment reason.
    this.tagView = this.title;
    this.topLine = topLine;
    this.unreadHint = unreadHint;
    this.gameIconView = gameIconView;
    this.gameNameView = gameNameView;
    this.badgeNameText = this.gameNameView;
    this.userAvatar = userAvatar;
    // avatarBorder and userAvatar are one AvatarBorderView; userNameText, below, likewise shares
    // the userNameView instance.
    this.avatarBorder = this.userAvatar;
    this.userNameView = userNameView;
    this.userNameText = this.userNameView;
    this.verticalVideoView = verticalVideoView;
  }

  public static CommunityAnswerItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityAnswerItemBinding bind(View view,
      Object deferredBindingComponent) {
    // Binds against community_answer_item by layout id, so the view passed in must be the root of
    // that layout; the result is cast to this type.
    return (CommunityAnswerItemBinding)bind(deferredBindingComponent, view, R.layout.community_answer_item);
  }

  /**
   * Abstract setter for the answer variable that getAnswer reads back from mAnswer; this class
   * gives it no body.
   */
  public abstract void setAnswer(AnswerEntity answer);
  @Nullable
  public AnswerEntity getAnswer() {
    return mAnswer;
  }

  @NonNull
  public static CommunityAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates community_answer_item under root; when attachToRoot is false, root only supplies
    // layout parameters and the new view stays unattached.
    return ViewDataBinding.<CommunityAnswerItemBinding>inflateInternal(inflater, R.layout.community_answer_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses no parent, so the item view comes back detached and with no parent layout parameters
    // applied.
    return ViewDataBinding.<CommunityAnswerItemBinding>inflateInternal(inflater, R.layout.community_answer_item, null, false, component);
  }
}
