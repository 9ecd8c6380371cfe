/*
 * Wires the back, share and more views of a UserHomeFragment layout to its onViewClicked method.
 * Each view is looked up with findRequiredView, which throws when the id is missing. Each gets a
 * debouncing listener that passes the tapped view, so onViewClicked can tell them apart. unbind
 * does nothing, so the listeners stay attached.
 */
package com.gh.gamecenter.personalhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class UserHomeFragment_ViewBinding implements Unbinder {
    public UserHomeFragment_ViewBinding(final UserHomeFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    public void unbind() {
    }
}
