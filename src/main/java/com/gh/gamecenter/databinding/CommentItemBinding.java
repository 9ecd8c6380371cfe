/*
 * Binds a comment row layout with a LinearLayout root and hands its eighteen id-mapped views to
 * the StairsCommentItemBinding base class. The binding has no variables and watches no observable
 * fields. Its whole job is to find the views once and keep a one-bit dirty state that a rebind
 * clears. Callers fill the views themselves through the public fields of the base class.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;

public class CommentItemBinding extends StairsCommentItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id gets a fixed slot from 1 to 18, and slot 0 is kept for the root.
        sViewsWithIds.put(R.id.commentContainer, 1);
        sViewsWithIds.put(R.id.comment_user_icon, 2);
        sViewsWithIds.put(R.id.comment_username_and_time, 3);
        sViewsWithIds.put(R.id.user_info_cl, 4);
        sViewsWithIds.put(R.id.comment_user_name, 5);
        sViewsWithIds.put(R.id.comment_author, 6);
        sViewsWithIds.put(R.id.sdv_user_badge, 7);
        sViewsWithIds.put(R.id.command_container, 8);
        sViewsWithIds.put(R.id.comment_like_container, 9);
        sViewsWithIds.put(R.id.comment_like, 10);
        sViewsWithIds.put(R.id.comment_like_count, 11);
        sViewsWithIds.put(R.id.comment_content, 12);
        sViewsWithIds.put(R.id.comment_time, 13);
        sViewsWithIds.put(R.id.replyContainer, 14);
        sViewsWithIds.put(R.id.stairsRv, 15);
        sViewsWithIds.put(R.id.expandMoreLl, 16);
        sViewsWithIds.put(R.id.expandMoreTv, 17);
        sViewsWithIds.put(R.id.expandMoreIv, 18);
    }

    private final LinearLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 19 is one more than the highest slot (18), so every mapped view fits in the array
        // mapBindings returns.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base class's parameter order, not in slot order. For
        // example, bindings[8] (command_container) comes first, so each index must match the cast
        // type and parameter it feeds. The 0 means no observable fields are registered.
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
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value -1 and the bit set by invalidateAll both report pending work until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no observable change can reach this method, so it never
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so clearing the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
