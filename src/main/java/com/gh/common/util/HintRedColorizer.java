/*
 * Shared extraConfig callback that colors the dialog's hint text with the app color text_FF0000.
 * It changes only the color, so the hint appears only when a DialogConfig with a non-empty hint
 * has already made it visible.
 */
package com.gh.common.util;

import com.gh.gamecenter.databinding.DialogAlertDefaultBinding;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HintRedColorizer extends Lambda implements Function1 {
    public static final HintRedColorizer instance;


    public final void applyStyle(DialogAlertDefaultBinding binding) {
        binding.hintTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_FF0000));
    }

    @Override
    public Object invoke(Object binding) {
        // The argument must be the alert layout binding; anything else fails the cast.
        applyStyle((DialogAlertDefaultBinding)binding);
        return Unit.INSTANCE;
    }

    HintRedColorizer() {
        super(1);
    }

    static {
        HintRedColorizer colorizer = new HintRedColorizer();
        instance = colorizer;
    }
}
