/*
 * Connects three buttons in the conflict fragment's layout to its onClick. findRequiredView throws
 * if any of the ids is missing from the view, and each listener is a DebouncingOnClickListener,
 * which ignores repeated taps that come too quickly.
 */
package com.gh.gamecenter.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class BindPhoneConflictFragment_ViewBinding implements Unbinder {
    public BindPhoneConflictFragment_ViewBinding(final BindPhoneConflictFragment target, View source) {
        View view = Utils.findRequiredView(source, R.id.bind_phone_conflict_guide, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.change_phone_btn, "method 'onClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.bind_phone_cancel_btn, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
