/*
 * Abstract binding for the stairs_comment_item layout that exposes eighteen non-null view
 * references: the comment's author, content, time and like controls, the user icon, name and
 * badge, an expand-more control, a reply container, a RecyclerView and the surrounding containers.
 * The constructor only stores each view. The bind and inflate overloads without a component
 * forward to component-taking ones using DataBindingUtil.getDefaultComponent(), which delegate to
 * ViewDataBinding with the fixed stairs_comment_item layout id.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class StairsCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout commandContainer;

  @NonNull
  public final TextView commentAuthor;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final ImageView commentLike;

  @NonNull
  public final LinearLayout commentLikeContainer;

  @NonNull
  public final TextView commentLikeCount;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final AvatarBorderView commentUserIcon;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final RelativeLayout commentUsernameAndTime;

  @NonNull
  public final ImageView expandMoreIv;

  @NonNull
  public final LinearLayout expandMoreLl;

  @NonNull
  public final TextView expandMoreTv;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  /**
   * A RecyclerView inside the row needs its own adapter and layout manager set by whoever binds
   * the row before it shows items.
   */
  @NonNull
  public final RecyclerView stairsRv;

  @NonNull
  public final ConstraintLayout userInfoCl;

  /**
   * Arguments are assigned one-to-one in declaration order; callers must pass all eighteen views
   * in exactly this order, since several share a type and a swapped pair would still compile.
   */
  protected StairsCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commandContainer, TextView commentAuthor, RelativeLayout commentContainer,
      TextView commentContent, ImageView commentLike, LinearLayout commentLikeContainer,
      TextView commentLikeCount, TextView commentTime, AvatarBorderView commentUserIcon,
      TextView commentUserName, RelativeLayout commentUsernameAndTime, ImageView expandMoreIv,
      LinearLayout expandMoreLl, TextView expandMoreTv, LinearLayout replyContainer,
      SimpleDraweeView sdvUserBadge, RecyclerView stairsRv, ConstraintLayout userInfoCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commandContainer = commandContainer;
    this.commentAuthor = commentAuthor;
    this.commentContainer = commentContainer;
    this.commentContent = commentContent;
    this.commentLike = commentLike;
    this.commentLikeContainer = commentLikeContainer;
    this.commentLikeCount = commentLikeCount;
    this.commentTime = commentTime;
    this.commentUserIcon = commentUserIcon;
    this.commentUserName = commentUserName;
    this.commentUsernameAndTime = commentUsernameAndTime;
    this.expandMoreIv = expandMoreIv;
    this.expandMoreLl = expandMoreLl;
    this.expandMoreTv = expandMoreTv;
    this.replyContainer = replyContainer;
    this.sdvUserBadge = sdvUserBadge;
    this.stairsRv = stairsRv;
    this.userInfoCl = userInfoCl;
  }

  public static StairsCommentItemBinding bind(View view) {
    // Uses the default binding component returned by DataBindingUtil.getDefaultComponent().
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StairsCommentItemBinding bind(View view, Object component) {
    // The layout id passed here ties a plain view to this binding type, and the result is cast to
    // this class.
    return (StairsCommentItemBinding)ViewDataBinding.bind(component, view, R.layout.stairs_comment_item);
  }

  @NonNull
  public static StairsCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StairsCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<StairsCommentItemBinding>inflateInternal(inflater, R.layout.stairs_comment_item, root, attachToRoot, component);
  }

  @NonNull
  public static StairsCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StairsCommentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false here is the same as the three-argument form without a parent.
    return ViewDataBinding.<StairsCommentItemBinding>inflateInternal(inflater, R.layout.stairs_comment_item, null, false, component);
  }
}
