package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.SubjectEntity;
import com.ghyx.game.R;

/**
 * Abstract data binding for game_head_item, with a bindable SubjectEntity. Generated subclasses
 * apply it to the views.
 */
public abstract class GameHeadItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView moreTv;
    @Bindable
    protected SubjectEntity mEntity;

    protected GameHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView titleTv, ProgressBar progressBar, TextView moreTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleTv = titleTv;
        this.progressBar = progressBar;
        this.moreTv = moreTv;
    }
    public abstract void setEntity(@Nullable SubjectEntity entity);

    @NonNull
    public static GameHeadItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is untyped. The cast fails if the view's layout is not game_head_item.
     */
    @Deprecated
    public static GameHeadItemBinding bind(View view, Object component) {
        // The layout id selects the concrete generated binding for the view.
        return (GameHeadItemBinding)ViewDataBinding.bind(component, view, R.layout.game_head_item);
    }
}
