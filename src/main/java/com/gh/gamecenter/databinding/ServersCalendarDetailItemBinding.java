/*
 * Holds the four TextViews of a server calendar detail item. A subclass sets them once through the
 * protected constructor, and bind gets the binding for a view inflated from
 * dialog_servers_calendear_detail_item.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class ServersCalendarDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView remarkTv;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView timeTv;

    // protected constructor
    protected ServersCalendarDetailItemBinding(@Nullable final Object bindingComponent,
        @NonNull final View root, final int localFieldCount, @NonNull final TextView dateTv,
        @NonNull final TextView timeTv, @NonNull final TextView statusTv,
        @NonNull final TextView remarkTv) {
        // localFieldCount goes to the base class, which sizes its observed-field tracking from it.
        super(bindingComponent, root, localFieldCount);
        // allocate instance fields
        this.dateTv=dateTv;
        this.timeTv=timeTv;
        this.statusTv=statusTv;
        this.remarkTv=remarkTv;
    }

    @NonNull
    public static ServersCalendarDetailItemBinding bind(@NonNull final View view) {
        // Uses the default component. The two-argument form does the lookup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    @Deprecated
    public static ServersCalendarDetailItemBinding bind(@NonNull final View view,
        @Nullable final Object component) {
        // The view must come from this layout for the result to be this type, and the result is
        // marked nullable.
        return (ServersCalendarDetailItemBinding)ViewDataBinding.bind(component, view, R.layout.dialog_servers_calendear_detail_item
        );
    }

}
