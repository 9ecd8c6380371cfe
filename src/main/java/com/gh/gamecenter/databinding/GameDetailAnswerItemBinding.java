/*
 * Abstract binding for the gamedetail_item_answer layout, keeping its container, a RecyclerView
 * and a title text view. It is obtained from a view that is already inflated, through from or the
 * deprecated bind. Both pass the layout id to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public abstract class GameDetailAnswerItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleTv;

    /**
     * Also receives two count text views, but only the container, the list and the title are
     * stored.
     */
    protected GameDetailAnswerItemBinding(Object _bindingComponent,
                                          View _root,
                                          int _localFieldCount,
                                          RelativeLayout container,
                                          TextView countTvContainer,
                                          RecyclerView recyclerView,
                                          TextView titleTv,
                                          TextView countTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    @NonNull
    public static GameDetailAnswerItemBinding from(@NonNull View root) {
        // Uses the default DataBindingComponent.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameDetailAnswerItemBinding bind(@NonNull View root,
                                                   @Nullable Object bindingComponent) {
        // The result of the binding machinery is cast to this type.
        return (GameDetailAnswerItemBinding) bind(bindingComponent, root,
                R.layout.gamedetail_item_answer);
    }
}
