/*
 * Shows the name of a SettingsEntity.HotSearch in the keyword text view of a hot-search row. The
 * constructor collects five slots: 0 and 1 are bound views, and 2 to 4 are found by id only. It
 * then clears the bound views' lookup tags and calls invalidateAll for the first pass.
 * setHotSearch or setVariable store the entry and set dirty bit 0x1. executeBindings then
 * snapshots mDirtyFlags under the lock and rewrites the text when bit 0x1 or 0x2 is set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ghyx.game.R;

public class HotSearchItemBinding extends SearchDefaultHotItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The index text, icon and label image have ids but no expressions, so they take slots 2,
        // 3 and 4 for the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.index, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.labelIv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HotSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.gh.common.view.GameIconView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keywordView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next executeBindings pass its 0x3 test even when no entry has
                // been set.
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
    public void setHotSearch(@Nullable com.gh.gamecenter.entity.SettingsEntity.HotSearch HotSearch) {
        this.mHotSearch = HotSearch;
        synchronized(this) {
            // Marks the entry as changed; requestRebind below schedules the pass that reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false.
        if (com.gh.gamecenter.BR.hotSearch == variableId) {
            setHotSearch((com.gh.gamecenter.entity.SettingsEntity.HotSearch) variable);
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
        // Copying and zeroing together means a setHotSearch that arrives after the copy sets a new
        // bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.SettingsEntity.HotSearch hotSearch = this.mHotSearch;
        java.lang.String name = null;

        // For example, after only setHotSearch, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so
        // the name is read. A null entry leaves name null, and null is what the keyword view
        // receives.
        if ((dirtyFlags & 0x3L) != 0) {



                if (hotSearch != null) {
                    // read hotSearch.name
                    name = hotSearch.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordView, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
