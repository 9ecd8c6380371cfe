/*
 * Fills an icon and a name from one GameEntity. setGame stores the entity, marks bit 0x1 and
 * requests a rebind, and invalidateAll marks 0x2. executeBindings then pushes the game to the icon
 * adapter and its name to the name helper whenever either bit is set. With no id map, the views
 * are found in slots 0–2 by their binding tags alone.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public class GameHorizontalSimpleItemBindingImpl extends GameHorizontalSimpleItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views: the three slots are the root (0), the icon (1) and the
        // name (2).
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    /**
     * All bits are set at construction, so the first pass always happens.
     */
    private long mDirtyFlags = -1L;

    public GameHorizontalSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GameHorizontalSimpleItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // No observed fields, hence local field count 0.
        super(
                bindingComponent,
                root,
                0,
                (GameIconView) bindings[1],
                (TextView) bindings[2]);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means full invalidation; together with the game bit 0x1 it forms the 0x3 mask
            // used in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGame(GameEntity game) {
        // The stored game is read only in executeBindings, so several setGame calls before a pass
        // bind just the last one.
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the game variable is accepted; any other id returns false.
        if (com.gh.gamecenter.BR.game == variableId) {
            setGame((GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameName = null;
        com.gh.gamecenter.entity.GameEntity game = this.mGame;

        // A null game leaves gameName null, and the icon adapter still receives the null game.
        if ((dirtyFlags & 0x3L) != 0) {
            if (game != null) {
                // read game.getName()
                gameName = game.getName();
            }
        }
        // Icon and name always update together, so they never show different games.
        if ((dirtyFlags & 0x3L) != 0) {
            com.gh.common.databind.BindingAdapters.setGameIcon(this.iconView, game);
            // The name is set through the view holder's static helper rather than a plain setText.
            com.gh.gamecenter.game.horizontal.GameHorizontalSimpleItemViewHolder.setHorizontalNameAndGravity(this.nameView, gameName);
        }
    }
}
