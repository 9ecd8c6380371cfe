package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the one view this item layout exposes; it has no variables, so nothing is ever bound into
 * it.
 */
public abstract class AskRecommendsSubjectItemBinding extends ViewDataBinding {

    public final SimpleDraweeView subjectIcon;

    protected AskRecommendsSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView subjectIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectIcon = subjectIcon;
    }
}
