/*
 * Abstract binding for the item_history_apk layout, holding title, time, expandable content and
 * size views plus a bindable ApkEntity. It offers only bind paths, so callers attach it to a view
 * already inflated from that layout. The concrete subclass implements setEntity.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.entity.ApkEntity;
import com.ghyx.game.R;

public abstract class HistoryApkItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final ExpandTextView contentTv;
    @NonNull
    public final TextView sizeTv;
    /**
     * Written by the subclass's setEntity; this class declares no getter for it.
     */
    @Bindable
    protected ApkEntity mEntity;

    protected HistoryApkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleTv, TextView timeTv, ExpandTextView contentTv, TextView sizeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.timeTv = timeTv;
        this.contentTv = contentTv;
        this.sizeTv = sizeTv;
    }
    public abstract void setEntity(@Nullable ApkEntity entity);

    @NonNull
    public static HistoryApkItemBinding bind(@NonNull View view) {
        // Falls back to DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HistoryApkItemBinding bind(View view, Object component) {
        // The cast expects a root inflated from item_history_apk.
        return (HistoryApkItemBinding)ViewDataBinding.bind(component, view, R.layout.item_history_apk);
    }
}
