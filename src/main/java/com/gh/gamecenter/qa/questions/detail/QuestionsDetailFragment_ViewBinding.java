/*
 * Binds the question detail fragment's own views once the list fragment's bindings are done. These
 * are the empty-data text, the skeleton mask, and the floating button container with its text and
 * icon, each required by id.
 */
package com.gh.gamecenter.qa.questions.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class QuestionsDetailFragment_ViewBinding extends ListFragment_ViewBinding {

    public QuestionsDetailFragment_ViewBinding(QuestionsDetailFragment target, View source) {
        // The super call runs first, so the inherited list views are bound before these lookups.
        super(target, source);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
        target.mSkeletonMaskView = Utils.findRequiredView(source, R.id.list_skeleton, "field 'mSkeletonMaskView'");

        target.mFabContainer = Utils.findRequiredView(source, R.id.fab_container, "field 'mFabContainer'");
        target.mFabTv = Utils.findRequiredViewAsType(source, R.id.fab_tv, "field 'mFabTv'", TextView.class);
        target.mFabIv = Utils.findRequiredViewAsType(source, R.id.fab_iv, "field 'mFabIv'", ImageView.class);
    }
}
