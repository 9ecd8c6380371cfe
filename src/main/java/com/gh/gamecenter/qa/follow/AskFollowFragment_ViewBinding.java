/*
 * Binds the fragment's no-data, recommendation and save-button views by id into its fields;
 * ButterKnife's findRequired calls throw if a view is missing or has the wrong type. It also sets
 * a debounced click listener on the no-data text that forwards to the fragment's onClick.
 */
package com.gh.gamecenter.qa.follow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class AskFollowFragment_ViewBinding extends ListFragment_ViewBinding {
    public AskFollowFragment_ViewBinding(AskFollowFragment askFollowFragment, View view) {
        super(askFollowFragment, view);
        askFollowFragment.noDataContainer = Utils.findRequiredView(view, R.id.reuse_none_data, "field 'noDataContainer'");
        View noDataTvView = Utils.findRequiredView(view, R.id.reuse_tv_none_data, "field 'noDataTv' and method 'onClick'");
        askFollowFragment.noDataTv = Utils.castView(noDataTvView, R.id.reuse_tv_none_data, "field 'noDataTv'", TextView.class);
        // DebouncingOnClickListener drops a click that comes right after another one, so a fast
        // double tap triggers only one login request.
        noDataTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                askFollowFragment.onClick(view);
            }
        });
        askFollowFragment.recommendContainer = Utils.findRequiredView(view, R.id.recommend_container, "field 'recommendContainer'");
        askFollowFragment.recommendScrollView = Utils.findRequiredViewAsType(view, R.id.recommend_scrollview, "field 'recommendScrollView'", NestedScrollView.class);
        askFollowFragment.recommendUserContainer = Utils.findRequiredViewAsType(view, R.id.recommend_user_container, "field 'recommendUserContainer'", LinearLayout.class);
        askFollowFragment.saveBtn = Utils.findRequiredView(view, R.id.save_btn, "field 'saveBtn'");
    }
}
