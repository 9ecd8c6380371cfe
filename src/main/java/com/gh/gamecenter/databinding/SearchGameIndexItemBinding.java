package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Search result row that wraps an included game item layout, exposed as its own GameItemBinding7.
 */
public abstract class SearchGameIndexItemBinding extends ViewDataBinding {
    @NonNull
    public final View view;
    @NonNull
    public final GameItemBinding7 gameItem;

    protected SearchGameIndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View view, GameItemBinding7 gameItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view = view;
        this.gameItem = gameItem;
    }
    public static SearchGameIndexItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SearchGameIndexItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws if the view was not inflated from search_game_index_item, because the layout id
        // must match the view's tag.
        return (SearchGameIndexItemBinding)bind(component, view, R.layout.search_game_index_item);
    }
}
