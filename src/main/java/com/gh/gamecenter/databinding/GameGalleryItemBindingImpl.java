/*
 * Concrete binding for game_gallery_item, which declares no variables. It locates the container,
 * the title and the seven icon views once by id, passes them to the base constructor and never
 * updates them afterwards. setVariable rejects every id, and executeBindings only clears the dirty
 * flags. Any content on these views must therefore be set by the caller through the public fields.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GameGalleryItemBindingImpl extends GameGalleryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers come from this table, not from the view names. iconIv2 is slot 3 and
        // iconIv1 is slot 4, which is why the constructor passes bindings[4] as iconView1 and
        // bindings[3] as iconView2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv2, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv1, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv3, 5);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv4, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv5, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv6, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.iconIv7, 9);
    }
    private final android.widget.FrameLayout rootLayout;

    public GameGalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root in slot 0 plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private GameGalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.gh.common.view.GameIconView) bindings[4]
                , (com.gh.common.view.GameIconView) bindings[3]
                , (com.gh.common.view.GameIconView) bindings[5]
                , (com.gh.common.view.GameIconView) bindings[6]
                , (com.gh.common.view.GameIconView) bindings[7]
                , (com.gh.common.view.GameIconView) bindings[8]
                , (com.gh.common.view.GameIconView) bindings[9]
                , (android.widget.TextView) bindings[2]
        );
        // Slot 0 is the FrameLayout root; its tag is cleared before setRootTag links this binding
        // to it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit and means rebind everything; with no variables there is
            // nothing finer to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Always false: this layout declares no variables, so no id is handled.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags makes hasPendingBindings return false; there are no expressions to
        // evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
