/*
 * Shows an EditorInsertDefaultEntity as a row with the game icon and the game name. The type
 * TextView is mapped by id but never written here. setEntity stores the entity, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets 0x2. executeBindings snapshots and clears the
 * flags under the lock; when either bit is set, it reads the icon and name and applies them.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity;

public class EditorInsertDefaultItemBindingImpl extends EditorInsertDefaultItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // type is the only view found by id, and it lands in slot 3. Slots 1 and 2 are the icon
        // and name, and slot 0 is the root.
        sViewsWithIds.put(R.id.type, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    public EditorInsertDefaultItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditorInsertDefaultItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.gameIcon.setTag(null);
        this.gameName.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh uses bit 0x2, which the 0x3 mask in executeBindings treats the
                // same as a new entity.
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
        // Only the entity id is accepted, and a non-null object of another type throws
        // ClassCastException. Any other id returns false without storing anything.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((EditorInsertDefaultEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEntity(EditorInsertDefaultEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // The bit is OR-ed in, so a full refresh that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String entityGameIcon = null;
        // The field is copied once, so both reads below use the same entity reference.
        EditorInsertDefaultEntity entity = mEntity;
        String entityGameName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity leaves both values null. They are still passed to loadIcon and
                // setText rather than skipped, so the previous icon and name are not kept.
                if (entity != null) {
                    // read entity.gameIcon
                    entityGameIcon = entity.getGameIcon();
                    // read entity.gameName
                    entityGameName = entity.getGameName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadIcon(this.gameIcon, entityGameIcon);
            TextViewBindingAdapter.setText(this.gameName, entityGameName);
        }
    }
}
