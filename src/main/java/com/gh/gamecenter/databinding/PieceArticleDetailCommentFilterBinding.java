/*
 * Declares the binding type for the article comment filter layout: seven view fields and the
 * factory methods that create a concrete instance. Each bind and inflate overload without a
 * component fetches DataBindingUtil's default component and delegates to a deprecated overload
 * that takes one. That overload calls ViewDataBinding.bind or inflateInternal with the layout id.
 * The subclass chosen for that layout fills the fields through the protected constructor.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class PieceArticleDetailCommentFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentHintCountTv;

  @NonNull
  public final TextView commentHintTv;

  @NonNull
  public final View divider;

  @NonNull
  public final View filterDivider;

  @NonNull
  public final TextView filterLatestTv;

  @NonNull
  public final TextView filterOldestTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The subclass passes its views in this order after the local field count; the fields are final
   * and marked non-null.
   */
  protected PieceArticleDetailCommentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentHintCountTv, TextView commentHintTv, View divider, View filterDivider,
      TextView filterLatestTv, TextView filterOldestTv, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentHintCountTv = commentHintCountTv;
    this.commentHintTv = commentHintTv;
    this.divider = divider;
    this.filterDivider = filterDivider;
    this.filterLatestTv = filterLatestTv;
    this.filterOldestTv = filterOldestTv;
    this.rootLayout = rootLayout;
  }

    public static PieceArticleDetailCommentFilterBinding bind(View root) {
        // Uses the default binding component, so callers need not supply one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PieceArticleDetailCommentFilterBinding bind(View root, Object bindingComponent) {
        // The cast assumes root was inflated from the comment filter layout, whose id
        // ViewDataBinding.bind uses to pick the binding class.
        return (PieceArticleDetailCommentFilterBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.piece_article_detail_comment_filter);
    }

  @NonNull
  public static PieceArticleDetailCommentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceArticleDetailCommentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot follows the caller, and root, when given, supplies layout params.
    return ViewDataBinding.<PieceArticleDetailCommentFilterBinding>inflateInternal(inflater, R.layout.piece_article_detail_comment_filter, root, attachToRoot, component);
  }

  @NonNull
  public static PieceArticleDetailCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceArticleDetailCommentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller has to add the returned root view itself.
    return ViewDataBinding.<PieceArticleDetailCommentFilterBinding>inflateInternal(inflater, R.layout.piece_article_detail_comment_filter, null, false, component);
  }
}
