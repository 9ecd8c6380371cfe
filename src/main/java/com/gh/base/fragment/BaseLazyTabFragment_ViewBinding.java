/*
 * ButterKnife binding for BaseLazyTabFragment: looks up the tab layout, pager and tab indicator by
 * id in the given view and assigns them to the target's fields.
 */
package com.gh.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public class BaseLazyTabFragment_ViewBinding implements Unbinder {
    public BaseLazyTabFragment_ViewBinding(BaseLazyTabFragment target, View source) {
        // Each lookup is required: a missing view or one of the wrong type makes it throw, with
        // the quoted field name in the message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_layout, "field 'mTabLayout'",
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'mViewPager'",
                NoScrollableViewPager.class);
        target.mTabIndicatorView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_indicator,
                "field 'mTabIndicatorView'",
                TabIndicatorView.class);
    }

    /**
     * Leaves the bound fields as they are.
     */
    @Override
    public void unbind() {
    }
}
