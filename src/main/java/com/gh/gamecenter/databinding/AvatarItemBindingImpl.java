/*
 * Binding for avatar_item with no variables. The constructor finds a container, the image, the
 * name text, the check border and the check icon, each by id, and hands them to the superclass.
 * After that the only state is a dirty-flag word: invalidateAll sets it, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class AvatarItemBindingImpl extends AvatarItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Five ids take slots 1 to 5 in the order put here. Slot 0 is the root, which makes an
        // array size of 6 for mapBindings.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.imageSdv, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.nameTv, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.checkBorderView, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.checkIv, 5);
    }

    // views
    private final ConstraintLayout mboundView0;

    public AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AvatarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order. Slot 4, checkBorderView,
        // comes first as a plain View, then checkIv, the LinearLayout container, imageSdv and
        // nameTv.
        super(bindingComponent, root, 0, (View) bindings[4]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (SimpleDraweeView) bindings[2]
                , (TextView) bindings[3]
        );
        // initialize
        mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root that mapBindings relied on to find it.
        mboundView0.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is this layout's only flag. It overwrites the all-ones initial value, so
            // exactly one pass is pending after construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag word is read under the same lock that guards its writes, so a flag raised
            // on another thread is seen.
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
            // Reading and zeroing happen together, so an invalidation arriving during the pass is
            // not lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
