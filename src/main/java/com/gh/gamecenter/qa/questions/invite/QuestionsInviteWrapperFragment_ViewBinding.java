package com.gh.gamecenter.qa.questions.invite;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public class QuestionsInviteWrapperFragment_ViewBinding implements Unbinder {
    public QuestionsInviteWrapperFragment_ViewBinding(final QuestionsInviteWrapperFragment target, View source) {
        target.mAppBar = c.d(source, R.id.invite_appbar, "field 'mAppBar'", AppBarLayout.class);
        target.mInviteEtSearch = c.d(source, R.id.search_input, "field 'mInviteEtSearch'", EditText.class);
        // The back control is kept as a plain View; both controls send clicks to onViewClicked.
        View view = c.c(source, R.id.search_back, "field 'mInviteTvBack' and method 'onViewClicked'");
        target.mInviteTvBack = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = c.c(source, R.id.search_button, "field 'mInviteTvSearch' and method 'onViewClicked'");
        target.mInviteTvSearch = c.a(view2, R.id.search_button, "field 'mInviteTvSearch'", TextView.class);
        view2.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
}
