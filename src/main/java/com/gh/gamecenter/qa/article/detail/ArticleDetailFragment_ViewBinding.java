/*
 * Binds views for ArticleDetailFragment by handing all view lookups to the parent comment-fragment
 * binding and keeping a reference to the target.
 */
package com.gh.gamecenter.qa.article.detail;

import android.view.View;
import com.gh.gamecenter.qa.comment.base.BaseCommentFragment_ViewBinding;

import com.ghyx.game.R;

public final class ArticleDetailFragment_ViewBinding extends BaseCommentFragment_ViewBinding {
  private ArticleDetailFragment target;

  public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
    super(target, source);

    this.target = target;

  }
}
