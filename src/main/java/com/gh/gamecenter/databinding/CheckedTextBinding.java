package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with no fields or variables. The CheckedTextView argument is not kept.
 */
public abstract class CheckedTextBinding extends ViewDataBinding {

    protected CheckedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckedTextView checkedText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
