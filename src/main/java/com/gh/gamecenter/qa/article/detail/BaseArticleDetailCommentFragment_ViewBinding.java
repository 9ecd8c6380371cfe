/*
 * Looks up the article comment list's views in the source view and assigns them to the fragment's
 * fields once the parent list binding has run. It covers the sticky filter bar with its latest and
 * oldest options, the two comment hint texts and the skeleton placeholder.
 */
package com.gh.gamecenter.qa.article.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import com.ghyx.game.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

public class BaseArticleDetailCommentFragment_ViewBinding extends ListFragment_ViewBinding {
  private BaseArticleDetailCommentFragment target;

  public BaseArticleDetailCommentFragment_ViewBinding(BaseArticleDetailCommentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when its id is missing from the layout, naming the quoted field
    // in the error; the AsType variants also cast the found view to TextView.
    target.fixedTopFilterView = Utils.findRequiredView(source, R.id.fixedTopFilterView, "field 'fixedTopFilterView'");
    target.filterLatestTv = Utils.findRequiredViewAsType(source, R.id.filterLatestTv, "field 'filterLatestTv'", TextView.class);
    target.filterOldestTv = Utils.findRequiredViewAsType(source, R.id.filterOldestTv, "field 'filterOldestTv'", TextView.class);
    target.commentHintTv = Utils.findRequiredViewAsType(source, R.id.commentHintTv, "field 'commentHintTv'", TextView.class);
    target.commentHintCountTv = Utils.findRequiredViewAsType(source, R.id.commentHintCountTv, "field 'commentHintCountTv'", TextView.class);
    // The skeleton is found by the id skeleton, not by an id matching its field name.
    target.skeletonView = Utils.findRequiredView(source, R.id.skeleton, "field 'skeletonView'");
  }
}
