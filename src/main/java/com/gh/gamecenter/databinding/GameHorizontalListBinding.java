package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

/**
 * Abstract base for the horizontal game list layout. It exposes the header and the list.
 */
public abstract class GameHorizontalListBinding extends ViewDataBinding {

   public final View headerView;
   public final RecyclerView recyclerView;

   protected GameHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View headerView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.recyclerView = recyclerView;
   }

    public static GameHorizontalListBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static GameHorizontalListBinding bind(View root, Object component) {
        // The binding is resolved by the game_horizontal_list layout id. The cast assumes root is
        // that layout.
        return (GameHorizontalListBinding)bind(component, root, R.layout.game_horizontal_list);
    }
}
