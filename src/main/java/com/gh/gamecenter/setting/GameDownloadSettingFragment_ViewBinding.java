/*
 * Attaches one click listener to each of the six settings rows of GameDownloadSettingFragment.
 * Every listener forwards to the fragment's onClick, which tells the rows apart by view id.
 */
package com.gh.gamecenter.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class GameDownloadSettingFragment_ViewBinding implements Unbinder {
    public GameDownloadSettingFragment_ViewBinding(final GameDownloadSettingFragment target, View source) {
        // findRequiredView throws when the id is missing from source. The debouncing listener
        // drops clicks that arrive in quick succession, so a fast double tap toggles a switch only
        // once.
        Utils.findRequiredView(source, R.id.autoInstallContainer, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.concernGameContainer, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.trafficContainer, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.downloadPathContainer, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.picPathContainer, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(source, R.id.cleanPackageContainer, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Holds no references of its own, so there is nothing to release here. The listeners stay
     * attached to their views.
     */
    @Override
    public void unbind() {
    }
}
