/*
 * Binds an ApkEntity and a title string onto a row of three TextViews under a LinearLayout root.
 * Each setter stores its value, raises a bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and writes only the views that depend
 * on them. With an entity, the first view gets the title and the other two get the entity's
 * version and its time passed through TimeUtils2.formatTime; without one, all three get fixed
 * label strings. invalidateAll runs at the end of construction, so the first pass writes all three
 * views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.util.TimeUtils2;
import com.gh.gamecenter.entity.ApkEntity;

public class ApkItemBinding3 extends ApkItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ApkItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The mapped array has four slots. Slot 0 is the root LinearLayout and slots 1 to 3 are
        // the TextViews handed to the parent. No id map or includes are given, so every slot is
        // found through view tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ApkItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The tags used to locate the views are cleared once mapping is done.
        this.nameTv.setTag(null);
        this.sizeTv.setTag(null);
        this.versionTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the pending bits instead of ORing into them; 0x4 alone still
                // matches both the 0x7 and the 0x6 masks, so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // Bit 0x1: title, 0x2: apkEntity, 0x4: invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setApkEntity(@Nullable ApkEntity ApkEntity) {
        // The field is written before the lock is taken; only the dirty bit is guarded.
        this.mApkEntity = ApkEntity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass raises its bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        ApkEntity apkEntity = this.mApkEntity;
        boolean hasApkEntity = false;

        // Bits 0x8 to 0x100 exist only within this pass: 0x10 means the entity's version is read
        // and 0x100 means its time is read.
        if ((dirtyFlags & 0x7L) != 0) {
            if (apkEntity != null) {
                hasApkEntity = true;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (hasApkEntity) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x8L | 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasApkEntity ? 0x40L : 0x20L;
            }
        }
        java.lang.String tempApkEntityPlatformString = null;
        // Example: with an entity present and flags 0x2, 0x100 is raised, so getTime is unboxed
        // (null becomes 0) and passed to TimeUtils2.formatTime; without an entity 0x100 stays
        // clear and the label below is used instead.
        java.lang.String tempApkEntityTimeString = (dirtyFlags & 0x100L) != 0
                ? TimeUtils2.formatTime(ViewDataBinding.safeUnbox(apkEntity != null ? apkEntity.getTime() : null)) : null;
        java.lang.String tempApkEntityVersionString = (dirtyFlags & 0x10L) != 0 && apkEntity != null ? apkEntity.getVersion() : null;
        // Without an apk entity the row shows the column headers
        if ((dirtyFlags & 0x6L) != 0) {
            if (!hasApkEntity) {
                tempApkEntityVersionString = "版本";
            }
            if (!hasApkEntity) {
                tempApkEntityTimeString = "上架时间";
            }
        }
        else {
            // When only the title changed (flags 0x1), version and time are nulled here, but they
            // are not written because the 0x6 check below fails.
            tempApkEntityVersionString = null;
            tempApkEntityTimeString = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: setTitle("x") with a non-null entity gives "x" for nameTv; with a null
            // entity the label is used even though a title is set.
            tempApkEntityPlatformString = !hasApkEntity ? "平台" : title;
        }

        // nameTv depends on both variables, so it is refreshed on any of the three bits, while
        // sizeTv and versionTv depend on the entity alone.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.i.e_2.e(this.nameTv, tempApkEntityPlatformString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.i.e_2.e(this.sizeTv, tempApkEntityTimeString);
            androidx.databinding.i.e_2.e(this.versionTv, tempApkEntityVersionString);
        }
    }

}
