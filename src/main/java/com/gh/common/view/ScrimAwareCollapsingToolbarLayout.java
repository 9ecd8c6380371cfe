/*
 * A collapsing toolbar layout that passes each request to show or hide its scrims to an optional
 * callback. setScrimsShown hands the boolean to the stored action before the superclass applies
 * it.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 可获知遮罩布尔值的 [CollapsingToolbarLayout]
 * 使用 [setScrimShownAction] 监听遮罩布尔值变化
 */
public final class ScrimAwareCollapsingToolbarLayout extends CollapsingToolbarLayout {
    private Function1<? super Boolean, Unit> scrimShownAction;

    @Override
    public void setScrimsShown(boolean shown) {
        Function1<? super Boolean, Unit> action = this.scrimShownAction;
        if (action != null) {
            // Runs on every call and before the superclass, whether or not the value actually
            // changes.
            action.invoke(Boolean.valueOf(shown));
        }
        super.setScrimsShown(shown);
    }

    public ScrimAwareCollapsingToolbarLayout(Context context) {
        // Mask 2 selects the default for attrs, so this is the same as passing a null
        // AttributeSet.
        this(context, null, 2, null);
    }

    public ScrimAwareCollapsingToolbarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScrimAwareCollapsingToolbarLayout(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getScrimShownAction() {
        // An unchecked cast from the wildcard type; it returns null when no action is set.
        return (Function1<Boolean, Unit>) this.scrimShownAction;
    }

    public final void setScrimShownAction(Function1<? super Boolean, Unit> scrimShownAction) {
        this.scrimShownAction = scrimShownAction;
    }
}
