/*
 * Connects the nine clickable views of the avatar screen, the eight preset icons and the
 * media-store button, to SelectPortraitFragment.onClick. Each view is wrapped in a Butter Knife
 * debouncing listener, so rapid repeated taps collapse into one call. The view ids listed here
 * must match the cases in that onClick switch.
 */
package com.fenrovio.assistant.fragment.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class SelectPortraitFragment_ViewBinding implements Unbinder {
    /**
     * All lookups run against the inflated source view as soon as the binding is built. A layout
     * missing any of the nine ids makes findRequiredView throw here.
     */
    public SelectPortraitFragment_ViewBinding(final SelectPortraitFragment target,
                                              View source) {
        View view;
        // The single view variable is reused for each binding, since only the listener needs to
        // outlive the lookup.
        view = Utils.findRequiredView(source, R.id.user_default_icon_1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_default_icon_2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_default_icon_3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_default_icon_4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_default_icon_5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_default_icon_6, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_default_icon_7, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_default_icon_8, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Routes the gallery button through the same onClick. There the storage-permission check
        // runs before the picker opens.
        view = Utils.findRequiredView(source, R.id.skip_media_store, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Listeners are not cleared, so the views keep their references to the fragment until the
     * views themselves are released.
     */
    @Override
    public void unbind() {
    }
}
