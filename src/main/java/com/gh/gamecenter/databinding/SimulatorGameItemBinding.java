package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Wraps the item layout together with its included bar binding.
 */
public abstract class SimulatorGameItemBinding extends ViewDataBinding  {

    @NonNull
    public final GameItemBinding7 includedBar;
    @NonNull
    public final ImageView gameIcon;

    protected SimulatorGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GameItemBinding7 includedBar
        , ImageView gameIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBar = includedBar;
        this.gameIcon = gameIcon;
    }
    public static SimulatorGameItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SimulatorGameItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // This only succeeds for views inflated from R.layout.simulator_game_item.
        return (SimulatorGameItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.simulator_game_item);
    }
}
