/*
 * Concrete follow-row binding in which no view is looked up by id: the three bound views and the
 * root are found by tag, which gives four slots. setUser stores the user and raises bit 0x1, and
 * invalidateAll sets bit 0x2. executeBindings reads the icon, name and time from the user, formats
 * the time with NewsUtils and writes all three views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.util.NewsUtils;

public class ItemAskFollowMoreBindingImpl extends ItemAskFollowMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here carries an expression and is found by tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemAskFollowMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAskFollowMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the avatar, slot 3 the time and slot 2 the name, passed in the order the base
        // constructor takes them.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Runs the first full pass, so until a user is set the views show what a null user
        // produces.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask that executeBindings checks.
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
    public void setUser(@Nullable com.gh.gamecenter.entity.UserEntity User) {
        // Null is accepted; the next pass then loads a null avatar and a null name, and formats
        // the time from 0.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.user == variableId) {
            setUser((com.gh.gamecenter.entity.UserEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The user is not observed, so changes made inside it need another setUser call to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock lets a setter that runs during this pass schedule a further one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userIcon = null;
        java.lang.String userName = null;
        com.gh.gamecenter.entity.UserEntity user = mUser;
        java.lang.String userTimeText = null;
        java.lang.Long userTime = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // All three reads are skipped for a null user, which leaves the icon, name and
                // time null.
                if(user != null) {
                    // read user.icon
                    userIcon = user.getIcon();
                    // read user.name
                    userName = user.getName();
                    // read user.time
                    userTime = user.getTime();
                }


                // a missing time is unboxed to 0
                userTimeText = NewsUtils.getFormattedTime(ViewDataBinding.safeUnbox(userTime));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar, time and name are written together whenever either flag bit is set.
            com.gh.common.databind.BindingAdapters.loadAvatar(this.avatar, userIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, userTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
        }
    }
}
