/*
 * Binds LibaoFragment's history title and tab container by id, after the base binding has filled
 * the shared tab layout fields; it fails if either view is absent.
 */
package com.gh.gamecenter.libao;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gh.base.fragment.BaseFragment_TabLayout_ViewBinding;
import com.ghyx.game.R;

public class LibaoFragment_ViewBinding extends BaseFragment_TabLayout_ViewBinding {

    public LibaoFragment_ViewBinding(LibaoFragment target, View source) {
        super(target, source);
        target.mHistoryTitle = Utils.findRequiredViewAsType(source, R.id.libao_history_title, "field 'mHistoryTitle'", TextView.class);
        target.mTabRl = Utils.findRequiredView(source, R.id.fragment_tab_rl, "field 'mTabRl'");
        target.mTabRl = Utils.findRequiredView(source, R.id.fragment_tab_rl, "field 'mTabRl'");
    }

}
