/*
 * Binds a PermissionsEntity to an item with an image and two texts. setPermission stores the
 * entity in mPermission, sets dirty bit 0x1 and requests a rebind, and the constructor's
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under a lock. If either bit
 * is set, it reads icon, intro and name from the entity and passes them to
 * BindingAdapters.loadImage and TextViewBindingAdapter.setText.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.PermissionsEntity;

public class PermissionItemBinding2 extends PrivacyItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id table is given, so mapBindings fills the four slots (the root in 0, three views in
        // 1 to 3) without any id lookups.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public PermissionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PermissionItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Bit 0x2 alone satisfies the 0x3 mask in executeBindings and forces a full bind.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false ;
    }

    @Override
    public void setPermission(PermissionsEntity permission) {

        this.mPermission = permission;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers with the numeric field id 11 before scheduling the rebind.
        notifyPropertyChanged(11);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock means a setPermission during the pass sets a new
            // bit, which triggers another pass.
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.PermissionsEntity permission = mPermission;
        long keyCompute = dirtyFlags & 0x3L;
        java.lang.String permissionIntro = null;
        java.lang.String permissionName = null;
        java.lang.String permissionIcon = null;

        if (keyCompute != 0) {

            // A null permission leaves all three values null, so the icon and both texts are bound
            // with null.
            if(permission != null) {
                // read permission.intro
                permissionIntro = permission.getIntro();
                // read permission.name
                permissionName = permission.getName();
                // read permission.icon
                permissionIcon = permission.getIcon();
            }
        }
        if((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.icon, permissionIcon);
            // title shows permission.intro and subtitle shows permission.name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, permissionIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, permissionName);
        }
    }
}
