package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

/**
 * Binding for a gallery slide that shows a single game icon.
 */
public abstract class ItemWithinGameGallerySlideBinding extends ViewDataBinding {
    public final GameIconView gameIcon;
    protected GameEntity mGameEntity;

    protected ItemWithinGameGallerySlideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GameIconView gameIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
    }
    /**
     * Setting the game causes the icon to be rebound on the next pass.
     */
    public abstract void setGameEntity(GameEntity gameEntity);
}
