/*
 * Holds references to a comment row's views: the user info block, like controls, content and time
 * text, and a reply area with a RecyclerView and an expand-more control. Nothing here writes
 * content to them. All 18 views below the root are looked up by id through the static map and
 * passed to the base constructor. The dirty mask is only set by invalidateAll and cleared by
 * executeBindings.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;

public class StairsCommentItemBindingImpl extends StairsCommentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot from 1 to 18. Slot 0 is the root LinearLayout, which gives
        // the 19 slots passed to mapBindings.
        sViewsWithIds.put(R.id.commentContainer, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_user_icon, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_username_and_time, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.user_info_cl, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_user_name, 5);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_author, 6);
        sViewsWithIds.put(R.id.sdv_user_badge, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.command_container, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_like_container, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_like, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_like_count, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_content, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_time, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.replyContainer, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.stairsRv, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.expandMoreLl, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.expandMoreTv, 17);
        sViewsWithIds.put(com.ghyx.game.R.id.expandMoreIv, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public StairsCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private StairsCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not in slot order. If a view
        // changes type in the layout, the cast at its position here must change with it.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[12]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (AvatarBorderView) bindings[2]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (LinearLayout) bindings[14]
            , (SimpleDraweeView) bindings[7]
            , (RecyclerView) bindings[15]
            , (ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings stays true until the first executeBindings pass
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The layout has no variables, so every id returns false and nothing is stored.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so only invalidateAll can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
