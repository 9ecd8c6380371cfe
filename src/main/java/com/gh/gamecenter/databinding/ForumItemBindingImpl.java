/*
 * Binds one forum row: the forum's name goes to a text view, and its follow flag picks the follow
 * button's label, text colour and background. setEntity raises dirty bit 1 and invalidateAll sets
 * bit 2. executeBindings clears the flags and rewrites all views whenever either bit is set. A
 * null entity is shown as an unnamed, unfollowed forum.
 */
package com.gh.gamecenter.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gh.common.view.GameIconView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ForumEntity;

public class ForumItemBindingImpl extends ForumRecordItemBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    private static final SparseIntArray mViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // The icon has no binding expression, so it is found by id and placed in slot 3, after the
        // name and button slots.
        mViewsWithIds.put(R.id.forumIcon, 3);
    }

    public ForumItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, mIncludes, mViewsWithIds));
    }

    private ForumItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the name text, slot 2 the follow button and slot 3 the icon, passed in the
        // base constructor's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (GameIconView) bindings[3], (TextView) bindings[1]);
        this.followBtn.setTag(null);
        this.nameTv.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with no entity and draws the unfollowed button state with an empty
        // name.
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
        // The entity is not observed, so a toggled follow flag reaches the button only after
        // setEntity or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ForumEntity entity;
        String followText;
        String name;
        int followTextColor;
        // Defaults to false so a null entity renders the unfollowed label, colour and background.
        boolean follow = false;
        Drawable followBackground;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        entity = super.mEntity;
        name = null;
        long entityFlags = dirtyFlags & 3;
        if (entityFlags != 0) {
            if (entity != null) {
                name = entity.getName();
                follow = entity.isFollow();
            }

            if (entityFlags != 0) {
                // Bits 4 to 128 only record which branch each resource took; the final check masks
                // with 3, so they do not affect the output.
                if (follow) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }

            TextView target;
            int resId;
            if (follow) {
                target = this.followBtn;
                resId = com.ghyx.game.R.color.text_999999;
            } else {
                target = this.followBtn;
                resId = com.ghyx.game.R.color.theme_font;
            }

            // The colour and drawable are resolved through the follow button's own context.
            followTextColor = getColorFromResource(target, resId);
            // Example: follow true gives the followed label, the text_999999 colour and the
            // bg_shape_f5_radius_999 background; false gives the plain label, the theme_font
            // colour and the bg_forum_follow background.
            if (follow) {
                followText = "已关注";
            } else {
                followText = "关注";
            }

            if (follow) {
                target = this.followBtn;
                resId = com.ghyx.game.R.drawable.bg_shape_f5_radius_999;
            } else {
                target = this.followBtn;
                resId = com.ghyx.game.R.drawable.bg_forum_follow;
            }

            followBackground = getDrawableFromResource(target, resId);
        } else {
            followText = null;
            followBackground = null;
            followTextColor = 0;
        }

        // Background, label, colour and name are written together in the same pass, so the
        // button's three properties always come from the same follow value.
        if ((dirtyFlags & 3) != 0) {
            ViewBindingAdapter.setBackground(this.followBtn, followBackground);
            TextViewBindingAdapter.setText(this.followBtn, followText);
            this.followBtn.setTextColor(followTextColor);
            TextViewBindingAdapter.setText(this.nameTv, name);
        }

    }

}
