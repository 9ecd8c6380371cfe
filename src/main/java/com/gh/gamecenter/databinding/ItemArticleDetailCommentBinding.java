/*
 * Base data binding for the item_article_detail_comment row. The concrete subclass hands the
 * constructor eighteen views, and each one is kept in a public final field so that callers can use
 * it directly. The bound CommentEntity lives in mComment: it is written through setComment and
 * read through getComment. Callers get an instance from the static inflate or bind factories. The
 * overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which call the library with R.layout.item_article_detail_comment.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.CommentEntity;

/**
 * Base data binding for a comment row; the subclass implements setComment.
 */
public abstract class ItemArticleDetailCommentBinding extends ViewDataBinding {
  @NonNull
  public final TextView replyTv;

  @NonNull
  public final SimpleDraweeView badgeIconView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView firstSubCommentTv;

  @NonNull
  public final TextView floorHintTv;

  @NonNull
  public final TextView likeCountTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView moreSubCommentBtn;

  @NonNull
  public final TextView secondSubCommentTv;

  @NonNull
  public final LinearLayout subCommentContainer;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final AvatarBorderView userIconIv;

  @NonNull
  public final ConstraintLayout userInfoContainer;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView adoptionTv;

    /**
     * Holds the comment last given to the subclass's setComment. Nothing in this class assigns it,
     * so it is null until that call.
     */
    protected CommentEntity mComment;

  /**
   * The view arguments come in the same order as the field declarations, and each is assigned to
   * its field one to one. _bindingComponent and _localFieldCount go to ViewDataBinding unchanged.
   */
  protected ItemArticleDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView replyTv, SimpleDraweeView badgeIconView, TextView badgeView, TextView commentCountTv,
      TextView contentTv, TextView firstSubCommentTv, TextView floorHintTv, TextView likeCountTv,
      ImageView moreIv, TextView moreSubCommentBtn, TextView secondSubCommentTv,
      LinearLayout subCommentContainer, TextView timeTv, AvatarBorderView userIconIv,
      ConstraintLayout userInfoContainer, TextView userNameTv, View divider, TextView adoptionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.replyTv = replyTv;
    this.badgeIconView = badgeIconView;
    this.badgeView = badgeView;
    this.commentCountTv = commentCountTv;
    this.contentTv = contentTv;
    this.firstSubCommentTv = firstSubCommentTv;
    this.floorHintTv = floorHintTv;
    this.likeCountTv = likeCountTv;
    this.moreIv = moreIv;
    this.moreSubCommentBtn = moreSubCommentBtn;
    this.secondSubCommentTv = secondSubCommentTv;
    this.subCommentContainer = subCommentContainer;
    this.timeTv = timeTv;
    this.userIconIv = userIconIv;
    this.userInfoContainer = userInfoContainer;
    this.userNameTv = userNameTv;
    this.divider = divider;
    this.adoptionTv = adoptionTv;
  }

    /**
     * The generated subclass implements this. A later getComment returns whatever it stored in
     * mComment, which may be null.
     */
    public abstract void setComment(@Nullable CommentEntity comment);
  @Nullable
  public com.gh.gamecenter.entity.CommentEntity getComment() {
    return mComment;
  }

  /**
   * Convenience overload that supplies the default binding component.
   */
  @NonNull
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the row is added to root. Otherwise root only provides layout
    // parameters for the inflated view.
    return ViewDataBinding.<ItemArticleDetailCommentBinding>inflateInternal(inflater, R.layout.item_article_detail_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached row with no parent layout parameters. This suits a
    // caller that attaches the row itself.
    return ViewDataBinding.<ItemArticleDetailCommentBinding>inflateInternal(inflater, R.layout.item_article_detail_comment, null, false, component);
  }

  public static ItemArticleDetailCommentBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result for this layout id to this binding type.
    return (ItemArticleDetailCommentBinding) bind(component, view, R.layout.item_article_detail_comment);
  }
}
