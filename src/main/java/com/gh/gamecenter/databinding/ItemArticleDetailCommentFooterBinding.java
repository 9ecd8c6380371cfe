/*
 * Declares the view fields of the comment-list footer, a text and a progress bar, and the static
 * entry points that inflate the footer layout or bind an already inflated view. Each overload
 * without a component passes DataBindingUtil's default component. All of them go through
 * ViewDataBinding, which returns the concrete binding for the layout.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemArticleDetailCommentFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;


  /**
   * Only subclasses call this; the fields are final and are set once from the views found at
   * inflation.
   */
  protected ItemArticleDetailCommentFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ItemArticleDetailCommentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ItemArticleDetailCommentFooterBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemArticleDetailCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemArticleDetailCommentFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemArticleDetailCommentFooterBinding>inflateInternal(inflater, R.layout.item_article_detail_comment_footer, null, false, component);
  }

  public static ItemArticleDetailCommentFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemArticleDetailCommentFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the footer layout; the result of bind is cast to this type.
    return (ItemArticleDetailCommentFooterBinding) bind(component, view, R.layout.item_article_detail_comment_footer);
  }
}
