/*
 * Binds MyFollowedGameFragment's views. After the base ListFragment binding, it looks up each
 * required view by id, casts it to the field's type and stores it on the fragment. The manage row,
 * the recommendation title and the empty-data text also get debouncing click listeners, and all
 * three forward to the fragment's single onClick, which branches on the view id. Each description
 * string names the field, and the method where there is one, for the error Butter Knife raises
 * when a required view is missing or has the wrong type.
 */
package com.gh.gamecenter.mygame;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.common.view.Concern_LinearLayout;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class MyFollowedGameFragment_ViewBinding extends ListFragment_ViewBinding {
    public MyFollowedGameFragment_ViewBinding(MyFollowedGameFragment target, View source) {
        // Runs the base binding first, so the list fields from ListFragment are bound before
        // these.
        super(target, source);
        target.concernLl = Utils.findRequiredViewAsType(source, R.id.concernLl, "field 'concernLl'", Concern_LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.concernManageRl, "field 'concernManageRl' and method 'onClick'");
        target.concernManageRl = Utils.castView(view, R.id.concernManageRl, "field 'concernManageRl'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View title = Utils.findRequiredView(source, R.id.concern_rl_title, "field 'recommendTitleView' and method 'onClick'");
        // Stored without a cast, because recommendTitleView is declared as a plain View.
        target.recommendTitleView = title;
        title.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Bound before noDataTv, but it has no click listener of its own, since only the title
        // toggles the strip.
        target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.concern_rv_recommend, "field 'recommendRecyclerView'", RecyclerView.class);
        View noData = Utils.findRequiredView(source, R.id.reuse_tv_none_data, "field 'noDataTv' and method 'onClick'");
        target.noDataTv = Utils.castView(noData, R.id.reuse_tv_none_data, "field 'noDataTv'", TextView.class);
        noData.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
