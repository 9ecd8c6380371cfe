/*
 * Connects the fragment's seven clickable views to VideoSettingFragment.onClick, which then
 * branches on the clicked view's id. These are the three options of each video group plus the mute
 * container. Utils.findRequiredView throws if an id is missing from source. Each listener is a
 * DebouncingOnClickListener, which drops a tap that follows another too quickly.
 */
package com.gh.gamecenter.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public final class VideoSettingFragment_ViewBinding implements Unbinder {
    /**
     * Each listener captures target rather than the local view, so reusing the view variable for
     * every lookup is harmless.
     */
    public VideoSettingFragment_ViewBinding(final VideoSettingFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.contentVideoOptionAll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contentVideoOptionWifi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.contentVideoOptionClose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeOrDetailVideoOptionAll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeOrDetailVideoOptionWifi, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.homeOrDetailVideoOptionClose, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.muteContainer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The constructor stores no references, so there is nothing to release here.
     */
    @Override
    public void unbind() {
    }
}
