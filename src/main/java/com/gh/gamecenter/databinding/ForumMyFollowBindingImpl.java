/*
 * Concrete binding for the forum_my_follow layout that writes a forum's name into one text view
 * and leaves the icon and more-action image to other code. setEntity stores the entity and raises
 * dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the flags, then sets
 * the name text when either bit is present. A null entity clears the name.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ForumEntity;

public class ForumMyFollowBindingImpl extends ForumMyFollowBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray mViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // The icon goes to slot 2 and the more-action image to slot 3; slot 1 is the name text,
        // found by its binding tag.
        mViewsWithIds.put(R.id.forumIcon, 2);
        mViewsWithIds.put(R.id.moreActionIv, 3);
    }

    public ForumMyFollowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the name text, 2 the icon and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, mIncludes, mViewsWithIds));
    }

    private ForumMyFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (GameIconView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3]);
        this.nameTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with no entity and sets the name text to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setEntity(ForumEntity entity) {
        super.mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reacts to field changes; a renamed forum reaches the view only through another
        // setEntity or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ForumEntity entity;
        String name = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Swapping the flags inside the lock keeps a concurrent setEntity from being lost,
            // since its bit triggers a later pass.
            this.mDirtyFlags = 0;
        }

        entity = super.mEntity;
        long entityFlags = dirtyFlags & 3;
        if (entityFlags != 0) {
            if (entity != null) {
                name = entity.getName();
            }
        }

        // With neither bit set, the text is left as it is, so a pass with nothing dirty does not
        // touch the view.
        if (entityFlags != 0) {
            TextViewBindingAdapter.setText(this.nameTv, name);
        }

    }

}
