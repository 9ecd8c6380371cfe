/*
 * Wires nine views of EnergyHouseFragment to a single onViewClicked handler, each through a
 * debouncing click listener: back, user icon, login tip, user energy container, exchange rule,
 * exchange commodity, lottery, rolling notice and earn energy. The fragment tells them apart by
 * the view passed in.
 */
package com.gh.gamecenter.energy;

import android.view.View;

import butterknife.Unbinder;

import com.ghyx.game.R;

public final class EnergyHouseFragment_ViewBinding implements Unbinder {
    /**
     * Every id must be present under source, because ButterKnife's findRequiredView throws an
     * exception naming the bound method when one is missing.
     */
    public EnergyHouseFragment_ViewBinding(final EnergyHouseFragment target, View source) {
        butterknife.internal.Utils.findRequiredView(source, R.id.backIv, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.userIcon, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // The login tip shares the user icon's handler, so onViewClicked has to separate the two
        // views if they should behave differently.
        butterknife.internal.Utils.findRequiredView(source, R.id.loginTipTv, "method 'onViewClicked'")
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
        butterknife.internal.Utils.findRequiredView(source, R.id.exchangeRuleTv, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.exchangeCommodity, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.lotteryParadise, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // Even the rolling notice only gets a click listener here; its content is set somewhere
        // else.
        butterknife.internal.Utils.findRequiredView(source, R.id.rollNotice, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        butterknife.internal.Utils.findRequiredView(source, R.id.earnEnergy, "method 'onViewClicked'")
                .setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Unbinding does nothing, so the listeners stay on the views until the views themselves are
     * released.
     */
    @Override
    public void unbind() {
    }
}
