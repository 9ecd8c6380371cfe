/*
 * Shared no-argument callback that records a cancel click on the plugin-install dialog as a
 * tracking event and returns Unit. Its single instance is created when the class initializes.
 */
package com.gh.common.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CancelLogAction extends Lambda implements Function0 {
    public static final CancelLogAction instance;

    @Override
    public Object invoke() {
        this.trackCancel();
        return Unit.INSTANCE;
    }

    public final void trackCancel() {
        TrackUtils2.trackEvent("插件化", "插件化安装弹窗", "取消");
    }

    CancelLogAction() {
        super(0);
    }

    static {
        CancelLogAction action = new CancelLogAction();
        instance = action;
    }
}
