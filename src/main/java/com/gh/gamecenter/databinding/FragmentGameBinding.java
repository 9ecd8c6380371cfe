package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.view.TouchSlopRecyclerView;
import com.gh.gamecenter.baselist.LoadStatus;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

/**
 * Binding for the fragment_game layout. The concrete subclass fills in the abstract setter.
 */
public abstract class FragmentGameBinding extends ViewDataBinding {

    @NonNull
    public final TouchSlopRecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final FrameLayout container;

    @Bindable
    protected LoadStatus baseAdapter;

    /**
     * disableFilterIv is accepted but never stored, so no field exposes that view.
     */
    protected FragmentGameBinding(Object _bindingComponent,
                                  View _root,
                                  int _localFieldCount,
                                  TouchSlopRecyclerView list,
                                  SwipeRefreshLayout refreshLayout,
                                  FrameLayout container,
                                  CheckableImageView disableFilterIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.container = container;
    }

    /**
     * Uses the app's default DataBindingComponent.
     */
    @NonNull
    public static FragmentGameBinding from(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGameBinding bind(@NonNull View root,
                                           @Nullable Object bindingComponent) {
        // This throws a ClassCastException if root was not inflated from fragment_game.
        return (FragmentGameBinding) bind(bindingComponent, root, R.layout.fragment_game);
    }

    public abstract void setAdapter(@Nullable LoadStatus baseAdapter);
}
