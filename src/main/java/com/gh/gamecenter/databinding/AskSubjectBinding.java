/*
 * Abstract data binding for a subject entry. The constructor stores the name, icon, count and
 * description views as public final fields, and a subclass supplies setEntity for the
 * AskSubjectEntity held in the bindable entity field.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

public abstract class AskSubjectBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final SimpleDraweeView iconView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView descriptionText;
    @Bindable
    protected AskSubjectEntity entity;

    protected AskSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText,
            SimpleDraweeView iconView, TextView countText, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.iconView = iconView;
        this.countText = countText;
        this.descriptionText = descriptionText;
    }

    public abstract void setEntity(@Nullable AskSubjectEntity entity);
}
