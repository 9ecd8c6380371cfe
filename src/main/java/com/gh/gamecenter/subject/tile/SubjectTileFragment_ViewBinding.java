/*
 * Wires a SubjectTileFragment's two tab-bar views to its onClick method through ButterKnife
 * debouncing click listeners. Both views are required, so binding throws if either id is missing
 * from the source view. unbind only clears the stored target reference.
 */
package com.gh.gamecenter.subject.tile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class SubjectTileFragment_ViewBinding implements Unbinder {
    private SubjectTileFragment target;

    public SubjectTileFragment_ViewBinding(final SubjectTileFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is not found. The description string names the bound
        // method for that error message.
        Utils.findRequiredView(source, R.id.subject_tabbar_hottest, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        Utils.findRequiredView(source, R.id.subject_tabbar_newest, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SubjectTileFragment target = this.target;
        // A second unbind call finds the field already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
