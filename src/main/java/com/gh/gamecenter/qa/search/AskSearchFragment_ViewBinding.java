/*
 * Binds the tab container field after the base tab-layout binding has run; the lookup throws if
 * that id is missing.
 */
package com.gh.gamecenter.qa.search;

import android.view.View;

import butterknife.internal.Utils;
import com.gh.base.fragment.BaseFragment_TabLayout_ViewBinding;
import com.ghyx.game.R;

public class AskSearchFragment_ViewBinding extends BaseFragment_TabLayout_ViewBinding {
    public AskSearchFragment_ViewBinding(AskSearchFragment target, View view) {
        super(target, view);

        target.mTabContainer = Utils.findRequiredView(view, R.id.fragment_tab_container, "field 'mTabContainer'");
    }
}
