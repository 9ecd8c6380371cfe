/*
 * Abstract binding for the rating_reply_item layout. It exposes a reply row's avatar border, badge
 * image and name, user name, time, content, a reply button and the vote controls. The row's
 * RatingReplyEntity is stored by the subclass's setEntity and read back with getEntity. Creation
 * goes through the static inflate and bind overloads, which pass the rating_reply_item layout id
 * to ViewDataBinding and use the default DataBindingComponent unless one is given.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.ghyx.game.R;

public abstract class RatingReplyItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final View line;

  @NonNull
  public final TextView replyButton;

  @NonNull
  public final SimpleDraweeView sdvUserBadge;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvBadgeName;

  @NonNull
  public final AvatarBorderView avatarBorder;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView voteLabel;

  @NonNull
  public final CheckedTextView voteButton;
  /** Same view as {@link #voteButton}, under the name callers use. */
  @NonNull
  public final CheckedTextView vote;


    /**
     * Returned by getEntity; it holds null until an entity is set.
     */
    @Bindable
    protected RatingReplyEntity mEntity;

  /**
   * The concrete subclass locates the views; this constructor stores them as passed.
   */
  protected RatingReplyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView content, View line, TextView replyButton,
      SimpleDraweeView sdvUserBadge, TextView time, TextView tvBadgeName,
      AvatarBorderView avatarBorder, TextView userName, TextView voteLabel,
      CheckedTextView voteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.content = content;
    this.line = line;
    this.replyButton = replyButton;
    this.sdvUserBadge = sdvUserBadge;
    this.time = time;
    this.tvBadgeName = tvBadgeName;
    this.avatarBorder = avatarBorder;
    this.userName = userName;
    this.voteLabel = voteLabel;
    this.voteButton = voteButton;
    this.vote = this.voteButton;
  }

    /**
     * It has no nullability annotation, but it returns null before any entity has been set.
     */
    public RatingReplyEntity getEntity() {
        return mEntity;
    }

    @NonNull
    public static RatingReplyItemBinding from(@NonNull View root) {
        // Wraps an existing view with the default DataBindingComponent.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingReplyItemBinding bind(@NonNull View root,
                                              @Nullable Object bindingComponent) {
        return (RatingReplyItemBinding) bind(bindingComponent, root, R.layout.rating_reply_item);
    }

    public abstract void setEntity(@Nullable RatingReplyEntity entity);

  @NonNull
  public static RatingReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<RatingReplyItemBinding>inflateInternal(inflater, R.layout.rating_reply_item, root, attachToRoot, component);
  }

  @NonNull
  public static RatingReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the component overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingReplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is neither attached nor given layout params by a
    // parent.
    return ViewDataBinding.<RatingReplyItemBinding>inflateInternal(inflater, R.layout.rating_reply_item, null, false, component);
  }

  public static RatingReplyItemBinding bind(@NonNull View view) {
    // Same as from, through the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
