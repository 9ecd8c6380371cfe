/*
 * Fills the historical APK row from an ApkEntity, writing only its update description into the
 * expandable text view; the other three views are just located. setApk, or setVariable with the
 * apk id, stores the entity, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2 instead. executeBindings takes and clears the flags under the lock. If either bit is
 * set, it writes getUpdateDesc, or null when no entity is set.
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
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ApkEntity;

public class ItemHistoryApkBindingImpl extends ItemHistoryApkBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is missing from this map because the update description view is found through its
        // layout tag; slots 2 to 4 come from ids.
        sViewsWithIds.put(R.id.downloadBtn, 2);
        sViewsWithIds.put(R.id.versionTv, 3);
        sViewsWithIds.put(R.id.releaseDateTv, 4);
    }
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks a new apk and 0x2 a full invalidation; the initial -1 has both set.
     */
    private long mDirtyFlags = -1L;

    public ItemHistoryApkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHistoryApkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ExpandTextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The description view's tag served only to locate it during mapping, so it is cleared in
        // the same way as the root's.
        this.updateDescTv.setTag(null);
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.apk == variableId) {
            setApk((ApkEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock, so a setApk racing with this pass sets a bit that
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApkEntity apk = mApk;
        java.lang.String apkUpdateDesc = null;
        // Mask 0x3 covers both bits; a null apk leaves the description null, so the view is given
        // null text.
        if ((dirtyFlags & 0x3L) != 0 && apk != null) {
            apkUpdateDesc = apk.getUpdateDesc();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.updateDescTv, apkUpdateDesc);
        }
    }

    @Override
    public void setApk(ApkEntity Apk) {
        // The entity is stored before the dirty bit is set under the lock, so any pass that
        // observes the bit also reads this entity.
        this.mApk = Apk;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
