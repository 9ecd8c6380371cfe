/*
 * Shows an ApkEntity's update description in contentTv. setEntity stores the entity, sets the
 * entity dirty bit and schedules a rebind. executeBindings then takes and clears the dirty bits
 * under the object lock and, when either low bit is set, writes getUpdateDesc() into contentTv.
 * The constructor maps the layout's views into the superclass fields and calls invalidateAll, so
 * the first pass writes contentTv even if no entity has been set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.entity.ApkEntity;
import com.ghyx.game.R;

public class ApkUpdateBinding extends HistoryApkItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; downloadBtn, versionTv and releaseDateTv
        // take slots 2 to 4, and slots 0 and 1 are left for the root and contentTv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.downloadBtn, 2);
        sViewsWithIds.put(R.id.versionTv, 3);
        sViewsWithIds.put(R.id.releaseDateTv, 4);
    }

    private final ConstraintLayout mboundView0;
    // 0x1 marks a new entity, 0x2 a full rebind
    private long mDirtyFlags = -1L;

    public ApkUpdateBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 sizes the bindings array so that it covers indices 0 through 4, which the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ApkUpdateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match sViewsWithIds: for example bindings[2] is downloadBtn, and it goes
        // first to the superclass.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[4],
                (ExpandTextView) bindings[1],
                (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentTv.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings writes contentTv, with null text
        // while no entity is set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String entityGetUpdateDesc = null;
        // Copying and zeroing the flags under the lock means a setEntity on another thread either
        // lands in this snapshot or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ApkEntity entity = this.entity;

        // The mask 0x3 covers both the new-entity bit and the full-rebind bit, so either one makes
        // the description be reread.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (entity != null) {
                entityGetUpdateDesc = entity.getUpdateDesc();
            }
        }

        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Without an entity, entityGetUpdateDesc stays null and null is written to the view.
            TextViewBindingAdapter.setText(this.contentTv, entityGetUpdateDesc);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending 0x1 bit is replaced, but 2 alone still passes the
            // 0x3 test.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void setEntity(ApkEntity entity) {
        this.entity = entity;
        synchronized (this) {
            // OR keeps a pending full-rebind bit set by invalidateAll.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
