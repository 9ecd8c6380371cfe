package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding with an icon and name view for one game; subclasses implement setGame.
 */
public abstract class GameIconItemBinding extends ViewDataBinding {

    // views
    public final com.gh.common.view.GameIconView iconView;
    public final android.widget.TextView nameTextView;
    // variables
    @Nullable
    protected com.gh.gamecenter.entity.GameEntity game;
    protected GameIconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.gh.common.view.GameIconView iconView
            , android.widget.TextView nameTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameTextView = nameTextView;
    }

    public abstract void setGame(@Nullable com.gh.gamecenter.entity.GameEntity game);

    /**
     * Returns the last game given to the binding, or null if none was set.
     */
    @Nullable
    public com.gh.gamecenter.entity.GameEntity getGame() {
        return game;
    }

}
