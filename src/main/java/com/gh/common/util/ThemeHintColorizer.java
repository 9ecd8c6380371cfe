/*
 * Shared extraConfig callback that sets the dialog's hint text to the theme_font app color.
 * Because it runs after the config, it recolors a hint that a non-empty DialogConfig hint has
 * already made visible.
 */
package com.gh.common.util;

import com.gh.gamecenter.databinding.DialogAlertDefaultBinding;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ThemeHintColorizer extends Lambda implements Function1 {
    public static final ThemeHintColorizer instance;

    public final void applyStyle(DialogAlertDefaultBinding binding) {
        binding.hintTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
    }

    @Override
    public Object invoke(Object binding) {
        // Casts to the alert layout binding, the same argument type showCustomDialog passes to
        // every extraConfig.
        applyStyle((DialogAlertDefaultBinding)binding);
        return Unit.INSTANCE;
    }

    ThemeHintColorizer() {
        super(1);
    }

    static {
        ThemeHintColorizer colorizer = new ThemeHintColorizer();
        instance = colorizer;
    }
}
