/*
 * Wires five views of EnergyCenterFragment (back, user energy container, rule text, sign and
 * invite) to a single onViewClicked handler, each through a debouncing click listener. The
 * fragment has to tell the views apart by the clicked view it receives.
 */
package com.gh.gamecenter.energy;

import android.view.View;

import butterknife.Unbinder;

import com.ghyx.game.R;

public final class EnergyCenterFragment_ViewBinding implements Unbinder {
    /**
     * source must already contain every id used here, because ButterKnife's findRequiredView
     * throws an exception naming the bound method when an id is missing.
     */
    public EnergyCenterFragment_ViewBinding(final EnergyCenterFragment target, View source) {
        butterknife.internal.Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.userEnergyContainer, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.energyRuleTv, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.signIv, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.inviteIv, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Unbinding does nothing, so the listeners stay on the views for as long as the views live.
     */
    @Override
    public void unbind() {
    }
}
