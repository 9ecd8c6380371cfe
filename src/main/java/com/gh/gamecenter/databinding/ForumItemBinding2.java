/*
 * Fills a forum row from a ForumEntity, putting its name into a text view and its unread flag into
 * the visibility of an image view. setForum or setVariable stores the entity and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings copies and
 * clears the bits under the lock and pushes values only when one of them was set. The icon view
 * found by ID goes to the ForumRecordItemBinding superclass, and the other three views are kept
 * privately.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

public class ForumItemBinding2 extends ForumRecordItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is located by ID, in slot 3; slots 0 to 2 come from the layout's binding
        // tags, and mapBindings is sized 4 to cover slots 0 through 3.
        sViewsWithIds.put(R.id.forumIv, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;

    // flag 0 (0x1L): forum, flag 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    public ForumItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ForumItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (GameIconView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings read keeps these views from looking like unbound
        // tagged views later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The field initializer of -1 is replaced here with 0x2, so the first pass binds even if
        // setForum is never called.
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
    public void setForum(@Nullable ForumEntity Forum) {
        // The entity is assigned outside the lock; only the flag update is synchronized.
        this.mForum = Forum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID leaves the binding untouched and is reported as not set.
        if (com.gh.gamecenter.BR.forum == variableId) {
            setForum((ForumEntity) variable);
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
            // Copying and then zeroing the flags under the lock means a setForum that arrives
            // during this pass sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForumEntity forum = mForum;
        java.lang.String forumGetName = null;
        boolean forumGetUnread = false;

        // 0x3 combines the forum bit and the full-rebind bit. Example: after construction the
        // flags are 0x2; setForum makes them 0x3; this pass reads 0x3, passes the test and updates
        // both views once.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null forum the defaults remain, so the text is set to null and setVisible
                // receives false.
                if (forum != null) {
                    // read forum.name
                    forumGetName = forum.getName();
                    // read forum.unread
                    forumGetUnread = forum.getUnread();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, forumGetName);
            com.gh.common.binding.BindingAdapters.setVisible(this.mboundView2, forumGetUnread);
        }
    }
}
