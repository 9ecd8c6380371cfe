/*
 * Binds the three view fields of BaseFragment_TabLayout by looking up each id in the source view.
 * Butter Knife's findRequiredViewAsType throws when a view is missing or of another type.
 */
package com.gh.base.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public class BaseFragment_TabLayout_ViewBinding implements  Unbinder {

    public BaseFragment_TabLayout_ViewBinding(BaseFragment_TabLayout target, View source) {
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_view_pager, "field 'mViewPager'", NoScrollableViewPager.class);
        target.mTabIndicatorView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_indicator, "field 'mTabIndicatorView'", TabIndicatorView.class);
    }

    /**
     * Nothing is cleared here, so the fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
