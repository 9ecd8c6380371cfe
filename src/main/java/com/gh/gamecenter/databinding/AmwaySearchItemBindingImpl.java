/*
 * Fills the search row from a GameEntity. setGame records the game and sets dirty bit 0x1, and
 * setVariable routes the game variable id to setGame. executeBindings later hands the whole game
 * to the icon adapter and its name to nameTv. Bit 0x2 stands for a full rebind; the constructor
 * sets it through invalidateAll, so the first pass runs even before a game is supplied. Setters
 * and the binding pass share the flag word and touch it only while holding the lock on this.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.GameEntity;

public class AmwaySearchItemBindingImpl extends AmwaySearchItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * addIv and hintTv receive no values and are found by ID at slots 3 and 4; the icon and the
     * name fill slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addIv, 3);
        sViewsWithIds.put(R.id.hintTv, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AmwaySearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, icon, name, addIv and hintTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AmwaySearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (GameIconView) bindings[1]
            , (TextView) bindings[2]
        );
        // The two views that receive values, and the root, have their tags reset once they have
        // been located.
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        // Queues the first full pass with bit 0x2 so the row is bound even if setGame never runs.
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
            return false;
        }
    }
    @Override
    public void setGame(GameEntity Game) {
        // The game is stored before the dirty bit is raised, so the next pass reads the new value.
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable does not belong to this
        // layout.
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
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a concurrent setGame then raises a bit for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        String gameName = null;

        GameEntity game = this.mGame;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null game leaves the name null, but the icon adapter is still called with that
            // null game.
            if (game != null) {
                // read game.name
                gameName = game.getName();
            }
        }

        // Either bit in 0x3 (game changed or invalidate-all) rebinds both views together.
        if ((dirtyFlags & 0x3L) != 0) {
            // Binding properties
            BindingAdapters.bindGameIcon(this.iconView, game);
            TextViewBindingAdapter.setText(this.nameTv, gameName);
        }
    }

}
