/*
 * Declares an abstract data-binding base for a game item. Its constructor stores four view
 * references for callers and subclasses, it holds a protected GameEntity slot, and it leaves
 * setGame to a concrete subclass.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameEntityItemBinding extends ViewDataBinding {

    public final ImageView iconIv;
    public final TextView nameTv;
    public final GameIconView gameIconView;
    public final TextView introTv;
    protected GameEntity entity;

    protected GameEntityItemBinding(Object bindingComponent, View root_view, int localFieldCount,
                                       ImageView iconIv,
                                       TextView nameTv,
                                       GameIconView gameIconView,
                                       TextView introTv
                                    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.iconIv = iconIv;
        this.nameTv = nameTv;
        this.gameIconView = gameIconView;
        this.introTv = introTv;
    }
    public abstract void setGame(GameEntity item);

}
