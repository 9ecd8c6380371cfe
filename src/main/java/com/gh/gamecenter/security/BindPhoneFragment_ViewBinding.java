/*
 * Wires click handling for three BindPhoneFragment views. Each required view gets a debouncing
 * listener that forwards the clicked view to target.onClick, which tells the views apart by id.
 * findRequiredView throws if a view is missing, so the layout must contain all three ids.
 */
package com.gh.gamecenter.security;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

/**
 * The @OnClick binding of BindPhoneFragment (its views are found with bindView): skip, the
 * next/finish button and the code button all go to the fragment's onClick.
 */
public final class BindPhoneFragment_ViewBinding implements Unbinder {
    public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
        for (int id : new int[]{R.id.bind_phone_skip, R.id.bind_phone_btn, R.id.bind_phone_captcha}) {
            // One listener object is created per id, and each passes the clicked view itself so
            // the fragment can switch on its id.
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    /**
     * The binding keeps no fields, so there is nothing to clear here.
     */
    @Override
    public void unbind() {
    }
}
