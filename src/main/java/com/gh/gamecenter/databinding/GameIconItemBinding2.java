/*
 * Abstract data binding that holds a single GameIconView and a bindable GameEntity named game,
 * with no factory methods of its own.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public abstract class GameIconItemBinding2 extends ViewDataBinding {

    @NonNull
    public final GameIconView icon;

    /**
     * Protected and bindable, with no getter or setter declared here, so subclasses reach the
     * field directly.
     */
    @Bindable
    protected GameEntity game;

    protected GameIconItemBinding2(Object _bindingComponent,
                                   View _root,
                                   int _localFieldCount,
                                   GameIconView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
