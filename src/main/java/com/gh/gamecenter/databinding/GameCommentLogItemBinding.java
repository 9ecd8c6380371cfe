/*
 * Declares the view references and the rating comment variable for the game comment log row,
 * leaving the binding logic to a subclass that implements setRatingComment. Every bind and inflate
 * overload resolves to the game_comment_log_item layout through ViewDataBinding, which picks the
 * concrete subclass. The overloads without a component pass DataBindingUtil's default component.
 * Callers obtain an instance from these factories and then call setRatingComment so the subclass
 * can store the comment and fill the views.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.RatingComment;
import com.ghyx.game.R;

/**
 * Base for a rating comment log row; the subclass binds the comment held in mRatingComment.
 */
public abstract class GameCommentLogItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ExpandTextView content;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final SimpleDraweeView avatarView;

  @NonNull
  public final SimpleDraweeView authIv;

  @NonNull
  public final RelativeLayout userIconContainer;

  @NonNull
  public final TextView nameTv;

  /**
   * Null until setRatingComment runs; getRatingComment returns whatever the subclass last stored
   * here.
   */
  protected RatingComment mRatingComment;

  /**
   * Protected so only subclasses construct it, passing the views in this parameter order; the two
   * SimpleDraweeView parameters share a type, so swapping them would compile but bind the wrong
   * view.
   */
  protected GameCommentLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ExpandTextView content, MaterialRatingBar ratingBar,
      TextView timeTv, SimpleDraweeView avatarView, SimpleDraweeView authIv,
      RelativeLayout userIconContainer, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.ratingBar = ratingBar;
    this.timeTv = timeTv;
    this.avatarView = avatarView;
    this.authIv = authIv;
    this.userIconContainer = userIconContainer;
    this.nameTv = nameTv;
  }

  public abstract void setRatingComment(@Nullable RatingComment comment);

  /**
   * Wraps an already inflated view of this layout, using the default component.
   */
  public static GameCommentLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the view with the given data binding component, passed as Object.
   */
  @Deprecated
  public static GameCommentLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding created for this layout ID being a subclass of this type.
    return (GameCommentLogItemBinding)bind(component, view, R.layout.game_comment_log_item);
  }
  @Nullable
  public com.gh.gamecenter.entity.RatingComment getRatingComment() {
    return mRatingComment;
  }

  @NonNull
  public static GameCommentLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCommentLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameCommentLogItemBinding>inflateInternal(inflater, R.layout.game_comment_log_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameCommentLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameCommentLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, for callers that add the view themselves.
    return ViewDataBinding.<GameCommentLogItemBinding>inflateInternal(inflater, R.layout.game_comment_log_item, null, false, component);
  }
}
