/*
 * Kotlin one-argument lambda that styles the storage permission dialog once its views are bound:
 * the hint line gets the theme colour and opens the permission-use web page when tapped, and the
 * content text gets the text_333333 colour.
 */
package com.gh.common.util;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gh.gamecenter.databinding.DialogAlertDefaultBinding;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PermissionDialogBinder extends Lambda implements Function1 {
    final FragmentActivity activity;

    public final void bindDialogViews(DialogAlertDefaultBinding it) {
        it.hintTv.setTextColor(ContextCompat.getColor(activity, R.color.theme_font));
        it.hintTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BrowserLauncher.openWebPage(activity, "https://resource.appsite.example/page/permissions/android.html", "(权限弹窗)");
            }
        });
        it.contentTv.setTextColor(ContextCompat.getColor(activity, R.color.text_333333));
    }

    @Override
    public Object invoke(Object o) {
        bindDialogViews((DialogAlertDefaultBinding) o);
        return Unit.INSTANCE;
    }

    PermissionDialogBinder(FragmentActivity activity) {
        // Arity 1 tells the Kotlin Lambda base that it takes one argument.
        super(1);
        this.activity = activity;
    }
}
