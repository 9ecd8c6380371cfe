/*
 * Binds a GameEntity to an icon view and a name text view under a LinearLayout root, extending
 * GameIconItemBinding. setGame stores the entity, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets 0x2; executeBindings then copies and clears the flags under the object lock
 * and, if either bit was set, passes the game to the icon adapter and its name, or null, to the
 * text view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;

public class GameItemBinding2 extends GameIconItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout layoutRoot;

    // 0x1: game changed, 0x2: full rebind
    private long mDirtyFlags = -1L;
    public GameItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root LinearLayout, 1 the icon view and 2 the name text view,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GameItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gh.common.view.GameIconView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.nameTextView.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // setRootTag records this binding on the root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.game == variableId) {
            setGame((GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setGame(GameEntity game) {
        this.mGame = game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.GameEntity game = this.mGame;
        java.lang.String gameName = null;

        // Either bit triggers the same work: after invalidateAll the flags are 0x2, and 0x2 & 0x3
        // is nonzero, so the icon and name are refreshed even when game is null, which yields a
        // null name.
        if ((dirtyFlags & 0x3L) != 0) {
                if (game != null) {
                    // read game.name
                    gameName = game.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.gh.common.binding.BindingAdapters.bindGameIcon(this.iconView, game);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, gameName);
        }
    }
}
