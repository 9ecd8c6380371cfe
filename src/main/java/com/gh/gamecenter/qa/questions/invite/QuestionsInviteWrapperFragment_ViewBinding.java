/*
 * Binds the invite fragment's app bar, search field, back view and search button from the given
 * root view. Clicks on the back view and on the search button both go to onViewClicked through
 * DebouncingOnClickListener, which ignores a click that arrives right after another. unbind is
 * empty, so the views and listeners stay attached.
 */
package com.gh.gamecenter.qa.questions.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public class QuestionsInviteWrapperFragment_ViewBinding implements Unbinder {
    public QuestionsInviteWrapperFragment_ViewBinding(final QuestionsInviteWrapperFragment target, View source) {
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.invite_appbar, "field 'mAppBar'", AppBarLayout.class);
        target.mInviteEtSearch = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mInviteEtSearch'", EditText.class);
        // The back view stays a plain View; only the search button is cast to TextView, through
        // castView.
        View view = Utils.findRequiredView(source, R.id.search_back, "field 'mInviteTvBack' and method 'onViewClicked'");
        target.mInviteTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.search_button, "field 'mInviteTvSearch' and method 'onViewClicked'");
        target.mInviteTvSearch = Utils.castView(view2, R.id.search_button, "field 'mInviteTvSearch'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Leaves the fields and click listeners in place.
     */
    @Override
    public void unbind() {
    }
}
