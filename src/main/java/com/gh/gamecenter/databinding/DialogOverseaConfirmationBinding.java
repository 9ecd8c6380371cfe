package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Base binding for the oversea confirmation dialog. It exposes the dialog views and one GameEntity
 * variable.
 */
public abstract class DialogOverseaConfirmationBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView iconView;
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.TextView titleView;
    public final com.gh.common.view.GameIconView gameIconView;
    public final android.widget.TextView descriptionView;
    /**
     * The subclass reads this value when binding. It may be null until setGameEntity is called.
     */
    protected com.gh.gamecenter.entity.GameEntity mGameEntity;

    /**
     * The order of the view arguments must match the casts passed in by the implementing subclass.
     */
    protected DialogOverseaConfirmationBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView iconView
        , android.widget.LinearLayout containerLayout
        , android.widget.TextView titleView
        , com.gh.common.view.GameIconView gameIconView
        , android.widget.TextView descriptionView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.gameIconView = gameIconView;
        this.descriptionView = descriptionView;
    }
    public abstract void setGameEntity(com.gh.gamecenter.entity.GameEntity GameEntity);

}
