package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.TimeUtils2;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.UserEntity;
import com.ghyx.game.R;

public class RatingCommentItemBinding extends GameCommentLogItemBinding {

    /**
     * This layout includes no other layouts, so there is no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public RatingCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the total number of views mapped into the bindings array, indices 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions get fixed slots after the bound views, which
        // take slots 1 to 5.
        sViewsWithIds.put(R.id.user_icon_container, 6);
        sViewsWithIds.put(R.id.content, 7);
    }

    private RatingCommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are passed in the order the superclass constructor expects, not in index
        // order; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ExpandTextView) bindings[7]
                , (MaterialRatingBar) bindings[4]
                , (TextView) bindings[5]
                , (SimpleDraweeView) bindings[2]
                , (SimpleDraweeView) bindings[1]
                , (RelativeLayout) bindings[6]
                , (TextView) bindings[3]
        );
        // All bits are set until invalidateAll runs, so nothing can look clean before the first
        // bind.
        this.dirtyFlags = -1L;
        // Clearing the tags removes the placeholder tags left by layout inflation once each view
        // has been mapped.
        this.commentContainer.setTag(null);
        this.ratingBar.setTag(null);
        this.timeTv.setTag(null);
        this.authIconView.setTag(null);
        this.userIconView.setTag(null);
        this.userNameTv.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called while binding marks
        // the binding dirty again instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int starCount = 0;
        String userIcon = null;
        String userName = null;
        String medalIcon = null;
        String commentTime = null;
        long commentTimeTemp = 0;
        RatingComment comment = this.comment;
        UserEntity user = null;
        Auth auth = null;
        // Bit 1 is set by setComment and bit 2 by invalidateAll; either one forces a full rebind.
        if ((dirtyFlags & 3) != 0) {
            if (comment != null) {
                // read comment.star
                starCount = comment.getStar();
                // read comment.user
                user = comment.getUser();
                // read comment.time
                commentTimeTemp = comment.getTime();
            }
            if (user != null) {
                // read user.icon
                userIcon = user.getIcon();
                // read user.auth
                auth = user.getAuth();
                // read user.name
                userName = user.getName();
            }


            // With a null comment this formats time 0, so the time view is still filled in rather
            // than left empty.
            commentTime = TimeUtils2.formatTime(commentTimeTemp);

            if (auth != null) {
                // read auth.icon
                medalIcon = auth.getIcon();
            }


        }
        if ((dirtyFlags & 3) != 0) {
            // A null comment or user leaves the locals at 0 or null, so stale values from a
            // recycled view are overwritten.
            RatingBarBindingAdapter.setRating(this.ratingBar, starCount);
            TextViewBindingAdapter.setText(this.timeTv, commentTime);
            BindingAdapters.loadImage(this.authIconView, medalIcon);
            BindingAdapters.loadImage(this.userIconView, userIcon);
            TextViewBindingAdapter.setText(this.userNameTv, userName);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the "rebind everything" flag that executeBindings tests with mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field of this layout ever triggers a rebind by
        // itself.
        return false;
    }

    @Override
    public void setComment(RatingComment comment) {
        this.comment = comment;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 11 is the generated property id for "comment".
        notifyPropertyChanged(11);
        super.requestRebind();
    }

}
