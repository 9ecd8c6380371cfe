/*
 * Concrete data binding for fragment_package_check with no variables. mapBindings fills a ten-slot
 * array from the tagged views, and the constructor passes slots 1 to 9 to the base class as its
 * view fields. The only state is the dirty-flag word, set by invalidateAll and cleared by
 * executeBindings under synchronized(this); since no expressions are bound, a pass just clears the
 * flag.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.BR;
import com.ghyx.game.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gh.common.view.ThumbProgressBar;

/**
 * Generated-style subclass of FragmentPackageCheckBinding for fragment_package_check: every view is found by its binding tag.
 */
public class FragmentPackageCheckBindingImpl extends FragmentPackageCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views, so mapBindings finds everything through binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentPackageCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root and 1 to 9 for the views passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentPackageCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the tagged view classes; for example slot 6 has to be a CheckBox
        // and slot 8 a ThumbProgressBar.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (CheckBox) bindings[6]
            , (RecyclerView) bindings[7]
            , (ThumbProgressBar) bindings[8]
            , (TextView) bindings[9]
            );
        // Tags are cleared in the same order as the slots, once each view sits in its field.
        this.titleTv.setTag(null);
        this.containerLayout.setTag(null);
        this.downloadBtn.setTag(null);
        this.cancelTv.setTag(null);
        this.contentTv.setTag(null);
        this.noRemindAgainCb.setTag(null);
        this.packageRv.setTag(null);
        this.progressBar.setTag(null);
        this.linkHintTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used; any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable ids are known, so every call reports that the value was not taken.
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
        synchronized(this) {
            // Reading and clearing under the lock pairs with invalidateAll, so an invalidate
            // during a pass still leaves the flag set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
