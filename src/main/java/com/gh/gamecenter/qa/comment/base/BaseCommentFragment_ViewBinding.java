/*
 * Each id must exist in source, because the required lookups fail at bind time. The sort options
 * and hint texts are bound as TextView; the filter bar and the skeleton are bound as plain View.
 */
package com.gh.gamecenter.qa.comment.base;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import com.ghyx.game.R;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;

/**
 * Binds the fixed filter bar and skeleton of BaseCommentFragment after the list views.
 */
public class BaseCommentFragment_ViewBinding extends ListFragment_ViewBinding {

  public BaseCommentFragment_ViewBinding(BaseCommentFragment target, View source) {
    super(target, source);
    target.fixedTopFilterView = Utils.findRequiredView(source, R.id.fixedTopFilterView, "field 'fixedTopFilterView'");
    target.filterLatestTv = Utils.findRequiredViewAsType(source, R.id.filterLatestTv, "field 'filterLatestTv'", TextView.class);
    target.filterOldestTv = Utils.findRequiredViewAsType(source, R.id.filterOldestTv, "field 'filterOldestTv'", TextView.class);
    target.commentHintTv = Utils.findRequiredViewAsType(source, R.id.commentHintTv, "field 'commentHintTv'", TextView.class);
    target.commentHintCountTv = Utils.findRequiredViewAsType(source, R.id.commentHintCountTv, "field 'commentHintCountTv'", TextView.class);
    target.skeletonView = Utils.findRequiredView(source, R.id.skeleton, "field 'skeletonView'");
  }
}
