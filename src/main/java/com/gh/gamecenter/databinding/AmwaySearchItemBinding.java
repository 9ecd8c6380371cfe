package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

/**
 * Base type for the Amway search row. The Impl supplies the bound views and the setter.
 */
public abstract class AmwaySearchItemBinding extends ViewDataBinding {
    // views
    public final ImageView addIv;
    public final TextView hintTv;
    public final GameIconView iconView;
    public final TextView nameTv;
    // variables
    protected GameEntity game;

    protected AmwaySearchItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView addIv
        , TextView hintTv
        , GameIconView iconView
        , TextView nameTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addIv = addIv;
        this.hintTv = hintTv;
        this.iconView = iconView;
        this.nameTv = nameTv;
    }
    public abstract void setGame(GameEntity Game);
}
