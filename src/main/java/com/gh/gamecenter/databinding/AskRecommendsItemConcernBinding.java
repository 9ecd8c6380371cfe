package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

/**
 * Base type for the suggested-follow section. It exposes the list, title and delete views and has
 * no variables.
 */
public abstract class AskRecommendsItemConcernBinding extends ViewDataBinding {
    // views
    public final ImageView deleteIv;
    public final RecyclerView concernList;
    public final TextView titleTv;

    /**
     * The subclass passes zero local fields because this layout binds no data.
     */
    protected AskRecommendsItemConcernBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView deleteIv
        , RecyclerView concernList
        , TextView titleTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deleteIv = deleteIv;
        this.concernList = concernList;
        this.titleTv = titleTv;
    }
    /**
     * Binds an inflated view with the default component.
     */
    public static AskRecommendsItemConcernBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AskRecommendsItemConcernBinding bindWithComponent(View view, Object bindingComponent) {
        // Valid only for views inflated from ask_recommends_item_concern.
        return (AskRecommendsItemConcernBinding)bind(bindingComponent, view, R.layout.ask_recommends_item_concern);
    }
}
