package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

/**
 * Base for the small icon-and-name item that is embedded in the horizontal item as simpleItem.
 */
public abstract class GameHorizontalSimpleItemBinding extends ViewDataBinding {
    public final GameIconView iconView;
    public final TextView nameView;
    protected GameEntity game;

    protected GameHorizontalSimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              GameIconView iconView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameView = nameView;
    }

    public abstract void setGame(GameEntity game);
}
