package com.gh.gamecenter.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.ghyx.game.R;

/**
 * Each of the three views is looked up and required, and all of them route their clicks to the
 * fragment's single onClick, which tells them apart by view id.
 */
public final class BindPhoneConflictFragment_ViewBinding implements Unbinder {
    public BindPhoneConflictFragment_ViewBinding(final BindPhoneConflictFragment target, View source) {
        View view = c.c(source, R.id.bind_phone_conflict_guide, "method 'onClick'");
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = c.c(source, R.id.change_phone_btn, "method 'onClick'");
        view2.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = c.c(source, R.id.bind_phone_cancel_btn, "method 'onClick'");
        view3.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
