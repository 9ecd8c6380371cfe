package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Binds a followed-game row that includes a nested game item binding.
 */
public abstract class ItemFollowedGameBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout gameContainer;
    @NonNull
    public final LinearLayout titleContainer;
    @NonNull
    public final GameItemBinding gameItem;
    @NonNull
    public final LinearLayout bottomContainer;

    protected ItemFollowedGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout gameContainer, LinearLayout titleContainer
        , GameItemBinding gameItem, LinearLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameContainer = gameContainer;
        this.titleContainer = titleContainer;
        this.gameItem = gameItem;
        // Registers the included binding, so that it rebinds and is kept in step with this parent.
        setContainedBinding(this.gameItem);
        this.bottomContainer = bottomContainer;
    }

    /**
     * Binds through the default DataBindingComponent. The view must have been inflated from
     * item_followed_game.
     */
    public static ItemFollowedGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFollowedGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the tag of the view's layout matches item_followed_game. Another
        // layout makes the cast fail.
        return (ItemFollowedGameBinding)bind(component, view, R.layout.item_followed_game);
    }
}
