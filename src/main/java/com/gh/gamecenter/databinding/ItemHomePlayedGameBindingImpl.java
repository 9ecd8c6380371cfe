/*
 * Shows a GameEntity as an icon and a name. setGame, or setVariable with the game id, stores the
 * entity, marks bit 0x1 and requests a rebind, while invalidateAll marks 0x2. executeBindings
 * takes and clears those bits under the lock. If either bit is set, it passes the entity to
 * BindingAdapters.setGameIcon and writes the entity's name, or null when no game is set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;

public class ItemHomePlayedGameBindingImpl extends ItemHomePlayedGameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds both bound views through their layout tags: slot 1 is
        // the icon and slot 2 the name.
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;
    /**
     * The name view stays private to this class; only the icon is reachable through the parent
     * binding.
     */
    private final TextView nameTv;

    private long mDirtyFlags = -1L;

    public ItemHomePlayedGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomePlayedGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GameIconView) bindings[1]
            );
        this.gameIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.game == variableId) {
            setGame((GameEntity) variable);
        }
        else {
            // Any other id is refused, and false tells the caller this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameName = null;
        GameEntity game = mGame;
        if ((dirtyFlags & 0x3L) != 0 && game != null) {
            gameName = game.getName();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The icon adapter receives the entity even when it is null, while the name is simply
            // null in that case.
            BindingAdapters.setGameIcon(this.gameIcon, game);
            TextViewBindingAdapter.setText(this.nameTv, gameName);
        }
    }

    @Override
    public void setGame(GameEntity Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told first, and the rebind is only scheduled; the views change later in
        // executeBindings.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
}
