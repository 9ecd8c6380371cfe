/*
 * Binds the game permission layout to the views declared by GamePermissionDialogBinding, but holds
 * no variables, so a binding pass only clears the dirty state. The public constructor asks
 * ViewDataBinding.mapBindings for a 12-slot array. Slot 0 is the root and slots 1 to 11 are found
 * by the ids in sViewsWithIds. The private constructor hands those views to the parent in its
 * parameter order and schedules the first pass through invalidateAll.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public class ActivityGamePermissionBinding extends GamePermissionDialogBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the mapBindings array; slot 0 is kept for the root, which
     * is why numbering starts at 1 and the array holds 12.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    /**
     * Nonzero means a binding pass is pending; every read and write happens while synchronized on
     * this.
     */
    private long dirtyFlags;

    public ActivityGamePermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameIconView, 1);
        sViewsWithIds.put(R.id.gameNameTv, 2);
        sViewsWithIds.put(R.id.developerTv, 3);
        sViewsWithIds.put(R.id.gameVersionTv, 4);
        sViewsWithIds.put(R.id.privacyContainer, 5);
        sViewsWithIds.put(R.id.privacyIv, 6);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.permissionsRv, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.confirmTv, 11);
    }

    private ActivityGamePermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the parent's parameter order, not slot order; for example confirmTv from
        // slot 11 comes first and developerTv from slot 3 second.
        super(bindingComponent, root, 0
                , (TextView) bindings[11]
                , (TextView) bindings[3]
                , (GameIconView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (View) bindings[8]
                , (View) bindings[10]
                , (RecyclerView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
        );
        // Every bit is marked dirty during setup; invalidateAll at the end narrows this to 1 and
        // requests the rebind.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the root view back to this binding after its own tag has been cleared.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to write to the views, executing the binding only resets the flag that
            // hasPendingBindings reports.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // The rebind is requested after the lock is released, so the scheduled pass can take it
        // again.
        requestRebind();
    }

    /**
     * No variable id is recognised, so this returns false for every id and ignores the value.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
