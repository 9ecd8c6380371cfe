/*
 * Abstract data binding base for questioninvite_header_item. It exposes titleView and a String
 * variable mText, which subclasses set through the abstract setText. Unlike the other item
 * bindings here, it offers only inflate overloads and no bind method.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class QuestionInviteHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    /**
     * Starts null and has no getter in this class. It changes only if a setText implementation
     * writes it.
     */
    protected java.lang.String mText;

    protected QuestionInviteHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setText(@Nullable java.lang.String Text);

    @NonNull
    public static QuestionInviteHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates against root with the given component. Passing attachToRoot as true adds the new
     * view to root.
     */
    @NonNull
    @Deprecated
    public static QuestionInviteHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<QuestionInviteHeaderItemBinding>inflateInternal(inflater, R.layout.questioninvite_header_item, root, attachToRoot, component);
    }
}
