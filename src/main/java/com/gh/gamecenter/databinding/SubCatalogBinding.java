/*
 * Binds a sub-catalog entity onto a RelativeLayout row. Its name fills a text view, and its
 * recommended flag drives the arrow image's visibility through BindingAdapters.bindVisibility.
 * setSubCatalog, reached directly or through setVariable, stores the entity, sets bit 0x1 and
 * requests a rebind. invalidateAll sets bit 0x2, and the constructor calls it so the first pass
 * sets both views. executeBindings snapshots and clears the bits under the lock, then rebinds when
 * either bit is set.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

public class SubCatalogBinding extends CatalogItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // selected_tag is found by id at slot 3 and is not bound here; the root, name text and
        // arrow come from tags at slots 0–2.
        sViewsWithIds.put(R.id.selected_tag, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SubCatalogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubCatalogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the lookup tags of the three tagged views.
        this.nameText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.arrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit; it still passes the 0x3
                // mask.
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
    public void setSubCatalog(@Nullable com.gh.gamecenter.entity.CatalogEntity.SubCatalogEntity subCatalog) {
        this.mSubCatalog = subCatalog;
        synchronized(this) {
            // Bit 0x1 marks the sub-catalog as changed for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable ids return false and leave the stored entity unchanged.
        if (com.gh.gamecenter.BR.subCatalog == variableId) {
            setSubCatalog((com.gh.gamecenter.entity.CatalogEntity.SubCatalogEntity) variable);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so bits set by a concurrent setter are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults to false, so a null sub-catalog passes false to bindVisibility.
        boolean subCatalogRecommended = false;
        java.lang.String subCatalogName = null;
        com.gh.gamecenter.entity.CatalogEntity.SubCatalogEntity subCatalog = mSubCatalog;

        if ((dirtyFlags & 0x3L) != 0) {



                // For example, an entity with recommended true passes its name and true; a null
                // entity passes a null name and false.
                if (subCatalog != null) {
                    // read subCatalog.name
                    subCatalogName = subCatalog.getName();
                    // read subCatalog.recommended
                    subCatalogRecommended = subCatalog.getRecommended();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, subCatalogName);
            BindingAdapters.bindVisibility(this.arrowImage, subCatalogRecommended);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subCatalog
        flag 1 (0x2L): null
    flag mapping end*/
}
