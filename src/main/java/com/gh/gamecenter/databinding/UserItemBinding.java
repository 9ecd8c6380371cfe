/*
 * Binds a UserEntity onto a ConstraintLayout row with an avatar image and two text views. The
 * user's icon goes to the avatar through BindingAdapters.bindImage, and the name and a time string
 * from TimeUtils2.formatTime fill the texts. setUser, reached directly or through setVariable,
 * stores the user, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2, and the
 * constructor calls it so the first pass fills all three views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.TimeUtils2;

public class UserItemBinding extends UserItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all four slots, 0–3, are located through layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the avatar at 1, and the two texts at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags of every found view, the root included.
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.userLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-refresh bit, which passes the 0x3 mask.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 51 is the same id setUser reports through notifyPropertyChanged; any other id returns
        // false.
        if (51 == variableId) {
            setUser((com.gh.gamecenter.entity.UserEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(@Nullable com.gh.gamecenter.entity.UserEntity user) {
        this.user = user;
        synchronized(this) {
            // Bit 0x1 alone triggers the full rebind of all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock, so a setUser during this pass is rebound in a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIcon = null;
        java.lang.String userName = null;
        java.lang.Long userTime = null;
        com.gh.gamecenter.entity.UserEntity user = this.user;
        java.lang.String userTimeText = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null user leaves the icon, name and time null.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.time
                    userTime = user.getTime();
                    // read user.icon
                    userIcon = user.getIcon();
                }

                // read TimeUtils2.formatTime(safeUnbox(userTime))
                userTimeText = TimeUtils2.formatTime(androidx.databinding.ViewDataBinding.safeUnbox(userTime));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.bindImage(this.avatarView, userIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, userTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLayout, userName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
