/*
 * Exposes a content container and a loading layout from its root as final fields, with no bindable
 * inputs and no factories of its own.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvifen.view.CheckableImageView;

public abstract class LoadingStateBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding before storing the
     * two views.
     */
    protected LoadingStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backBtn, FrameLayout contentContainer, LottieAnimationView loadingAnimationView, TextView loadingMsg, LinearLayout loadingLayout, CheckableImageView netReminderCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.loadingLayout = loadingLayout;
    }
}
