/*
 * Abstract data-binding base for piece_article_bottom, holding thirteen views. There are two
 * RelativeLayouts, LinearLayout containers for like and dislike, image views for collect, comment,
 * dislike, like and share, and text views for collect, comment count, like and share. It declares
 * no bindable variables, so callers fill the views directly. The concrete subclass finds the views
 * and passes them to the protected constructor. inflate builds a fresh view while bind wraps one
 * already inflated, and all paths end in ViewDataBinding with this layout ID.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ghyx.game.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
/**
 * Data binding base for piece_article_bottom; its generated subclass maps the views.
 */
public abstract class PieceArticleBottomBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final LinearLayout containerDislike;

  @NonNull
  public final LinearLayout containerLike;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  /**
   * Only the subclass calls this, and the argument order must match the field order. Because many
   * arguments share a type, a misordered call compiles yet wires the wrong views.
   */
  protected PieceArticleBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomContainer, LinearLayout containerDislike, LinearLayout containerLike,
      ImageView ivCollect, ImageView ivComment, ImageView ivDislike, ImageView ivLike,
      ImageView ivShare, RelativeLayout rlComment, TextView tvCollect, TextView tvCommentCount,
      TextView tvLike, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.containerDislike = containerDislike;
    this.containerLike = containerLike;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.rlComment = rlComment;
    this.tvCollect = tvCollect;
    this.tvCommentCount = tvCommentCount;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
  }

    @NonNull
    public static PieceArticleBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PieceArticleBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root supplies layout params only, and the binding's root is the
        // newly inflated view.
        return ViewDataBinding.<PieceArticleBottomBinding>inflateInternal(inflater, R.layout.piece_article_bottom, root, attachToRoot, component);
    }

    @NonNull
    public static PieceArticleBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PieceArticleBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the view gets no layout params until it is added to a
        // container.
        return ViewDataBinding.<PieceArticleBottomBinding>inflateInternal(inflater, R.layout.piece_article_bottom, null, false, component);
    }

    public static PieceArticleBottomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PieceArticleBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from piece_article_bottom, because the superclass picks the concrete
        // binding by this layout ID.
        return (PieceArticleBottomBinding) bind(component, view, R.layout.piece_article_bottom);
    }
}
