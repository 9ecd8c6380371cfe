/*
 * Binds a SettingsEntity.AD to the discover item. setAd stores the ad and raises bit 0x1,
 * invalidateAll raises 0x2, and executeBindings takes and clears the flags under the lock.
 * Whenever either bit was set, it loads the ad's image URL into image and its title into title.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.SettingsEntity;

public class PieceDiscoverItemBindingImpl extends PieceDiscoverItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views that take values are bound ones found by tag, so no extra view list is
        // needed.
        sViewsWithIds = null;
    }
    private final android.widget.FrameLayout rootLayout;

    public PieceDiscoverItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The bindings array has three slots: 0 is the root FrameLayout, 1 the image and 2 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PieceDiscoverItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        // The root is kept in this class's own field rather than in the superclass, and its tag is
        // cleared with the others.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, which also covers any pending 0x1, since the rebind reads
                // mAd anyway.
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
    public void setAd(com.gh.gamecenter.entity.SettingsEntity.AD Ad) {
        // The ad is stored before 0x1 is raised, so the scheduled rebind reads the new value.
        this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setAd during binding raises a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        SettingsEntity.AD ad = mAd;
        String adImage = null;
        String AdTitle = null;

        // A null ad leaves both strings null, so the image adapter gets a null URL and the title
        // text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (ad != null) {
                    adImage = ad.getImage();
                    AdTitle = ad.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only on a rebind pass, so a shown ad stays until setAd or
            // invalidateAll raises a bit.
            BindingAdapters.setImageUrl(this.image, adImage);
            TextViewBindingAdapter.setText(this.title, AdTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false, so the caller knows they were not handled here.
        if (com.gh.gamecenter.BR.ad == variableId) {
            setAd((com.gh.gamecenter.entity.SettingsEntity.AD) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this reports no change.
        return false;
    }

    // 0x1: ad set, 0x2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
