/*
 * Abstract binding holding a RecyclerView and a title TextView, plus two nullable Integer values
 * that a subclass receives through setFirstValue and setSecondValue. The ImageView passed to the
 * constructor is not kept.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
    protected Integer firstValue;
    protected Integer secondValue;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    protected RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView recyclerView,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public abstract void setFirstValue(@Nullable Integer value);

    public abstract void setSecondValue(@Nullable Integer value);

}
