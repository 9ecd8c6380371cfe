/*
 * Abstract binding for the item_followed_game layout, exposing left, right and bottom containers,
 * an icon, and an embedded game item as a GameItemBinding7. Callers get it from a view that is
 * already inflated, through from or bind. Both pass the item_followed_game layout id to
 * ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class FollowedGameItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final GameItemBinding7 gameBinding;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * The concrete subclass supplies the views and the embedded binding; this constructor only
     * stores them.
     */
    protected FollowedGameItemBinding(Object _bindingComponent,
                                      View _root,
                                      int _localFieldCount,
                                      LinearLayout leftContainer,
                                      LinearLayout rightContainer,
                                      GameItemBinding7 gameBinding,
                                      ImageView icon,
                                      LinearLayout bottomContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.gameBinding = gameBinding;
        this.icon = icon;
        this.bottomContainer = bottomContainer;
    }

    /**
     * Wraps an existing view using the default DataBindingComponent.
     */
    @NonNull
    public static FollowedGameItemBinding from(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowedGameItemBinding bind(@NonNull View root,
                                               @Nullable Object bindingComponent) {
        // The layout id tells the binding machinery which layout root came from; the result is
        // cast to this type.
        return (FollowedGameItemBinding) bind(bindingComponent, root,
                R.layout.item_followed_game);
    }
}
