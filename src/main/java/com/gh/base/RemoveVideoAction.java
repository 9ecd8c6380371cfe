/*
 * A Kotlin Function0 that, when run, sends a removal event for one video to the view model's
 * uploadVideoListener; onVideoUploadError posts it to the main thread.
 */
package com.gh.base;

import com.gh.gamecenter.entity.LocalVideoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RemoveVideoAction extends Lambda implements Function0 {

    final LocalVideoEntity entity;

    final BasePostViewModel viewModel;

    @Override
    public Object invoke() {
        invokeLogScreen();
        return Unit.INSTANCE;
    }

    public final void invokeLogScreen() {
        // The listener is read when the action runs, so one set after posting still gets the
        // event, and with none set nothing happens.
        AnalyticsTracker analyticsTracker = this.viewModel.uploadVideoListener;
        if (analyticsTracker != null) {
            analyticsTracker.logScreen(this.entity.getId());
        }
    }

    RemoveVideoAction(LocalVideoEntity localVideoEntity, BasePostViewModel basePostViewModel) {
        super(0);
        this.entity = localVideoEntity;
        this.viewModel = basePostViewModel;
    }
}
