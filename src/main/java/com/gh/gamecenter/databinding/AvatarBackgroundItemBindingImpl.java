/*
 * Binding for avatar_background_item with no variables: the constructor finds the image, the check
 * border, the name text and the check icon once by id. Callers then drive those views through the
 * superclass fields. The dirty-flag word only tracks whether a pass is pending, and
 * executeBindings clears it without writing to any view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class AvatarBackgroundItemBindingImpl extends AvatarBackgroundItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 4, and slot 0 is the root, so mapBindings is given an array size
        // of 5.
        sViewsWithIds.put(R.id.imageSdv, 1);
        sViewsWithIds.put(R.id.checkBorderView, 2);
        sViewsWithIds.put(R.id.nameTv, 3);
        sViewsWithIds.put(R.id.checkIv, 4);
    }

    // views
    private final ConstraintLayout mboundView0;

    public AvatarBackgroundItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AvatarBackgroundItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: slot 2 is the checkBorderView id as a plain
        // View, slot 4 checkIv, slot 1 imageSdv and slot 3 nameTv.
        super(bindingComponent, root, 0, (View) bindings[2]
                , (ImageView) bindings[4]
                , (SimpleDraweeView) bindings[1]
                , (TextView) bindings[3]
        );
        // initialize
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag that mapBindings used to find it.
        mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The field initializer's all-ones value is replaced with the single bit this layout
            // uses. The rebind request then lets executeBindings clear it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still pending. The lock pairs with the writes in
            // invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The reset happens under the lock, so an invalidation racing with this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The later assignment wins, so every id returns false and nothing is stored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
