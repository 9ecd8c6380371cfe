/*
 * Stateless one-argument callback used as a dialog's extraConfig. showCustomDialog calls it after
 * all of its own setup, so the centering it applies overrides whatever gravity the config left.
 */
package com.gh.common.util;

import android.view.Gravity;
import android.widget.TextView;

import com.gh.gamecenter.databinding.DialogAlertDefaultBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless extraConfig that centers the title and content, with the same effect as
 * DialogConfig's centerTitle and centerContent.
 */
final class CenterTextLayout extends Lambda implements Function1 {
    public static final CenterTextLayout instance;


    public final void applyStyle(DialogAlertDefaultBinding it) {
        TextView textView = it.titleTv;
        textView.setGravity(Gravity.CENTER);
        textView = it.contentTv;
        textView.setGravity(Gravity.CENTER);
    }

    @Override
    public Object invoke(Object binding) {
        // The argument is cast without a check, so anything other than the alert layout binding
        // throws ClassCastException.
        applyStyle((DialogAlertDefaultBinding)binding);
        return Unit.INSTANCE;
    }

    CenterTextLayout() {
        super(1);
    }

    static {
        CenterTextLayout layout = new CenterTextLayout();
        instance = layout;
    }
}
