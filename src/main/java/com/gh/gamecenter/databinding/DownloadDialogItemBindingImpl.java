/*
 * Fills a download-dialog row from an ApkEntity: the platform icon, the platform name and the
 * remark text. setApkEntity stores the entity, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings snapshots and clears the flags under the lock. If
 * either bit was set, it reads the three entity values and pushes them to the views. The progress
 * bar, status text, status icon and install container are mapped by id for callers but are never
 * written here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ApkEntity;

public class DownloadDialogItemBindingImpl extends DownloadDialogItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four views are located by id into slots 4 to 7. Slots 1 to 3 hold the views bound
        // from the entity, and slot 0 is the root.
        sViewsWithIds.put(R.id.progressbar, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.download_status_icon, 6);
        sViewsWithIds.put(R.id.install, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    public DownloadDialogItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DownloadDialogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (SimpleDraweeView) bindings[1]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[2]
            , (ProgressBar) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.platformIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.platformName.setTag(null);
        this.remark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. Because executeBindings tests the mask 0x3, it
                // triggers the same work as a new entity.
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
        // Only the apkEntity variable id is accepted. The cast throws ClassCastException if a
        // non-null object is not an ApkEntity, and any other id returns false without storing
        // anything.
        if (com.gh.gamecenter.BR.apkEntity == variableId) {
            setApkEntity((ApkEntity) variable);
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
    public void setApkEntity(ApkEntity ApkEntity) {
        this.mApkEntity = ApkEntity;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so an earlier full-refresh request
            // survives an entity change made before the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
        String apkEntityPlatformName = null;
        String apkEntityRemark = null;
        String apkEntityPlatformIcon = null;
        // The field is copied to a local once, so every read below uses the same entity reference.
        ApkEntity apkEntity = mApkEntity;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null entity the three strings stay null, and the views still receive
                // those nulls rather than being skipped, so the old values are not kept.
                if (apkEntity != null) {
                    // read apkEntity.platformName
                    apkEntityPlatformName = apkEntity.getPlatformName();
                    // read apkEntity.remark
                    apkEntityRemark = apkEntity.getRemark();
                    // read apkEntity.platformIcon
                    apkEntityPlatformIcon = apkEntity.getPlatformIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.loadIcon(this.platformIcon, apkEntityPlatformIcon);
            TextViewBindingAdapter.setText(this.platformName, apkEntityPlatformName);
            TextViewBindingAdapter.setText(this.remark, apkEntityRemark);
        }
    }
}
