/*
 * Binds a WelcomeDialogEntity to the welcome dialog, and only its icon URL reaches a view, loaded
 * into the superclass's imageView. Two close image views are found by ID and the image by binding
 * tag, and all three go to the WelcomeDialogBinding superclass. setWelcome stores the entity and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears both bits under the
 * lock and loads the icon when either was set.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public class WelcomeDialogItemBinding extends WelcomeDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // iv_close and iv_close_backup take slots 2 and 3; slot 1, the image, and slot 0, the
        // root, come from binding tags, which gives the size of 4 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.iv_close_backup, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    // flag 0 (0x1L): welcome, flag 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    public WelcomeDialogItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WelcomeDialogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is close, backup close, then image, which is slots 2, 3 and then 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.gh.common.view.WrapContentDraweeView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the icon is bound on the first pass even
        // without setWelcome.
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
    public void setWelcome(@Nullable com.gh.gamecenter.entity.WelcomeDialogEntity Welcome) {
        // The entity is stored outside the lock; only the flag change is synchronized.
        this.mWelcome = Welcome;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Other variable IDs are rejected with false and leave the binding unchanged.
        if (com.gh.gamecenter.BR.welcome == variableId) {
            setWelcome((com.gh.gamecenter.entity.WelcomeDialogEntity) variable);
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
        synchronized(this) {
            // Reading and clearing the flags together under the lock keeps a concurrent setWelcome
            // from being lost, since its bit survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.WelcomeDialogEntity welcome = mWelcome;
        java.lang.String welcomeGetIcon = null;

        // 0x3 covers both the welcome bit and the full-rebind bit; with a null welcome the icon
        // stays null and setImageUrl receives null, and the close buttons get no binding here.
        if ((dirtyFlags & 0x3L) != 0) {
                if (welcome != null) {
                    // read welcome.icon
                    welcomeGetIcon = welcome.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.gh.common.binding.BindingAdapters.setImageUrl(this.imageView, welcomeGetIcon);
        }
    }
}
