/*
 * Binds one ForumEntity's name into the forumName TextView of a forum row. setForum stores the
 * entity and sets dirty bit 0x1, and invalidateAll sets bit 0x2; each then requests a rebind.
 * executeBindings takes and clears the flags under the lock, then writes the name when either bit
 * was set. The row's other views are only located and passed to the superclass, with no values
 * bound to them.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ForumEntity;
import com.ghyx.game.R;

public class ForumItemBinding11 extends ForumMyFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound value to their slots in the bindings array; slot 0
     * (the root) and slot 1 (forumName) are not in this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topLine, 2);
        sViewsWithIds.put(R.id.forumIcon, 3);
        sViewsWithIds.put(R.id.moreIv, 4);
        sViewsWithIds.put(R.id.followTv, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty, but invalidateAll in the constructor replaces it
     * with 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ForumItemBinding11(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, giving slots 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ForumItemBinding11(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.gh.common.view.GameIconView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.forumName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to take and clear them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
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
    public void setForum(@Nullable ForumEntity Forum) {
        // A null forum is accepted; executeBindings then writes a null name to forumName.
        this.mForum = Forum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForumEntity forum = mForum;
        java.lang.String androidStringEmptyForumName = null;

        // Mask 0x3 covers both the forum bit and the invalidate-all bit, so either a new forum or
        // invalidateAll rewrites the text.
        if ((dirtyFlags & 0x3L) != 0) {


                if (forum != null) {
                    // read forum.name
                    androidStringEmptyForumName = forum.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forumName, androidStringEmptyForumName);
        }
    }
}
