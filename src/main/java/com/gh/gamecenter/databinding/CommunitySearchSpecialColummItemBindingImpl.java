/*
 * Fills the special-column row from a SearchHottestEntity: its description and name go to two text
 * views, and its icon goes to the image view. setHottestEntity or setVariable stores the entity
 * and flags a rebind. executeBindings clears the flags under the object lock. When the entity bit
 * or the full-rebind bit is set, it writes all three views together.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class CommunitySearchSpecialColummItemBindingImpl extends CommunitySearchSpecialColummItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views are found by id instead of by binding tag: special_column_name lands in slot 4 and
     * special_column_skip in slot 5. The constructor passes these slots as titleView and skipView.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.special_column_name, 4);
        sViewsWithIds.put(R.id.special_column_skip, 5);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1L. The constructor's invalidateAll narrows it to 0x2, and setHottestEntity adds
     * 0x1.
     */
    private long mDirtyFlags = -1L;
    public CommunitySearchSpecialColummItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: slot 0 is the root, slots 1 to 3 are tagged bound views, and slots 4 and 5 come
        // from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommunitySearchSpecialColummItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the tagged views have their tags cleared. titleView and skipView were
        // located by id, so they are left alone.
        this.descriptionText.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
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
    public void setHottestEntity(com.gh.gamecenter.qa.entity.SearchHottestEntity HottestEntity) {
        this.mHottestEntity = HottestEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the numeric property id, then requests a rebind, which runs
        // executeBindings later.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.qa.entity.SearchHottestEntity hottestEntity = mHottestEntity;
        java.lang.String hottestEntityDescription = null;
        java.lang.String hottestEntityName = null;
        java.lang.String hottestEntityIcon = null;

        // Mask 0x3 covers the entity bit and the full-rebind bit. A null entity leaves all three
        // values null, and they are still written, so loadIcon receives null and both texts are
        // set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (hottestEntity != null) {
                    // read hottestEntity.description
                    hottestEntityDescription = hottestEntity.getDescription();
                    // read hottestEntity.name
                    hottestEntityName = hottestEntity.getName();
                    // read hottestEntity.icon
                    hottestEntityIcon = hottestEntity.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, hottestEntityDescription);
            com.gh.common.databind.BindingAdapters.loadIcon(this.iconView, hottestEntityIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, hottestEntityName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.hottestEntity is accepted. Any other id returns false and changes nothing. A
        // value of another type fails the cast with a ClassCastException.
        if (com.gh.gamecenter.BR.hottestEntity == variableId) {
            setHottestEntity((com.gh.gamecenter.qa.entity.SearchHottestEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no field change can reach here.
        return false;
    }
}
