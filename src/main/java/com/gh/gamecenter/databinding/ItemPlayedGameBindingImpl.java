/*
 * Wraps an included game_item layout inside a row that also holds an options container, an options
 * icon and an uninstalled label, with no data variables of its own. The included binding is
 * observed as local field 0: when it reports a change to all its properties, this binding sets bit
 * 0x1. invalidateAll, hasPendingBindings and executeBindings each also reach into the included
 * binding, so marking, checking and running bindings cover both levels.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ItemPlayedGameBindingImpl extends ItemPlayedGameBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has one entry per slot; only slot 0, the root, has an include, which
        // places game_item at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"game_item"},
            new int[] {1},
            new int[] {R.layout.game_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.options_container, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.options_iv, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.uninstalled_tv, 4);
    }
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ItemPlayedGameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlayedGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for watching the included binding.
        super(bindingComponent, root, 1
            , (GameItemBinding) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated too, so a full refresh of this row also rebinds the
        // game item.
        gameItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when no flags of this
        // binding are set.
        if (gameItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameItem((GameItemBinding) variable, variableId);
        }
        return false;
    }
    private boolean onChangeGameItem(GameItemBinding GameItem, int variableId) {
        switch (variableId) {
            // Id 0 is the id data binding uses for a change to all properties; any other id is
            // ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags of this binding drive no view, so the pass only runs any pending bindings of
        // the included game item.
        executeBindingsOn(gameItem);
    }
}
