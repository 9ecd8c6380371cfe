package com.gh.gamecenter.qa.article.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class ArticleDetailFragment_ViewBinding extends BaseArticleDetailCommentFragment_ViewBinding {
  private ArticleDetailFragment target;

  public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    // The no-data text view is bound here, after the base class has bound the shared filter and
    // skeleton views.
    target.mNoDataText = Utils.b(source, R.id.reuse_tv_none_data, "field 'mNoDataText'", TextView.class);
  }
}
