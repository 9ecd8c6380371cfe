/*
 * Fills the hot search row's name text from a SettingsEntity.HotSearch. setHotSearch stores the
 * entry and sets dirty bit 0x1, and invalidateAll sets 0x2. On either bit, executeBindings writes
 * the entry's name into the name view. The index and icon views are only looked up by id and are
 * not bound here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.SettingsEntity;

public class SearchDefaultHotItemBindingImpl extends SearchDefaultHotItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index and icon are found by id into slots 2 and 3. Slot 1 is not listed; its tag is
        // cleared by the constructor once it is mapped.
        sViewsWithIds.put(R.id.index, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public SearchDefaultHotItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps into 4 slots, with the root ConstraintLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchDefaultHotItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GameIconView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass writes the name even before any HotSearch is supplied;
        // the name is null in that case.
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
    public void setHotSearch(@Nullable SettingsEntity.HotSearch hotSearch) {
        // The entry is stored before the flag is raised, so the scheduled pass reads the new
        // value.
        this.mHotSearch = hotSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field change callbacks never mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing the mask under the lock keeps any setHotSearch call made
            // during the pass for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hotSearchName = null;
        SettingsEntity.HotSearch hotSearch = mHotSearch;

        // A null entry leaves hotSearchName null. setText then receives null instead of the view
        // keeping the previous row's name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (hotSearch != null) {
                    // read hotSearch.name
                    hotSearchName = hotSearch.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.name, hotSearchName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
