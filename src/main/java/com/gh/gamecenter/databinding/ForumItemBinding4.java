/*
 * Concrete binding that shows a forum's name in a text view. setForum stores the entity, sets
 * dirty bit 0x1 under a lock on this object and requests a rebind; executeBindings later reads the
 * name and writes it. invalidateAll uses bit 0x2 to force a full pass. The forum is not registered
 * for observation, so edits made inside it appear only after setForum or invalidateAll runs again.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ghyx.game.R;

public class ForumItemBinding4 extends ForumItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The forum icon has an id but no expression, so it takes slot 2 of the three-slot
        // bindings array. Slot 0 is the root container and slot 1 is the name text.
        sViewsWithIds.put(R.id.forumIv, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    // dirty flag
    private long dirtyFlags = -1;

    public ForumItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ForumItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gh.common.view.GameIconView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the tag the layout placed on this expression-bound view once mapBindings has
        // located it.
        this.nameText.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setForum(@Nullable com.gh.gamecenter.entity.ForumEntity Forum) {
        this.mForum = Forum;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and resets the flags under the lock, so a setter called during the pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gh.gamecenter.entity.ForumEntity forum = mForum;
        java.lang.String forumGetName = null;

        // Mask 0x3 covers a new forum (0x1) and invalidateAll (0x2). After construction the flags
        // hold 0x2, so the first pass writes the name, or null text when no forum is set.
        if ((dirtyFlags & 0x3L) != 0) {


            // read forum.getName()
            forumGetName = ((forum != null) ? (forum.getName()) : (null));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, forumGetName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves variableSet false, which tells the caller that this layout has no
        // such variable.
        if (com.gh.gamecenter.BR.forum == variableId) {
            setForum((com.gh.gamecenter.entity.ForumEntity) variable);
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

}
