/*
 * Binds a CommentEntity to a comment item view. setComment stores the entity, sets dirty bit 0x1
 * and asks for a rebind, and the constructor's invalidateAll sets bit 0x2. executeBindings then
 * takes and clears the flags under a lock. When either bit is set, it reads time, user, top state,
 * viewer ownership and user badge from the comment with null checks, and pushes the results into
 * seven views through BindingAdapters and TextViewBindingAdapter. mDirtyFlags is the only state
 * the setter and the rebind pass share.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.CommentUtils;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.ghyx.game.R;

public class CommentItemBinding4 extends ItemArticleDetailCommentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots 7 to 19. Slots 0 to 6 are filled from the root and the
     * tagged views, so mapBindings is asked for 20 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userIconIv, 7);
        sViewsWithIds.put(R.id.userInfoContainer, 8);
        sViewsWithIds.put(R.id.moreIv, 9);
        sViewsWithIds.put(R.id.contentTv, 10);
        sViewsWithIds.put(R.id.subCommentContainer, 11);
        sViewsWithIds.put(R.id.firstSubCommentTv, 12);
        sViewsWithIds.put(R.id.secondSubCommentTv, 13);
        sViewsWithIds.put(R.id.moreSubCommentBtn, 14);
        sViewsWithIds.put(R.id.floorHintTv, 15);
        sViewsWithIds.put(R.id.adoptionTv, 16);
        sViewsWithIds.put(R.id.likeCountTv, 17);
        sViewsWithIds.put(R.id.commentCountTv, 18);
        sViewsWithIds.put(R.id.divider, 19);
    }
    // views
    private final ConstraintLayout mRoot;
    /**
     * Starts as all ones, so the binding reports pending work until the constructor's
     * invalidateAll replaces it with 0x2. Afterwards only bits 0x1 and 0x2 are ever stored here.
     */
    private long mDirtyFlags = -1L;

    public CommentItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CommentItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.gh.common.view.AvatarBorderView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the bound views after mapBindings has already read them.
        this.timeTv.setTag(null);
        this.avatarIv.setTag(null);
        this.floorTv.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.moreTv.setTag(null);
        this.badgeIv.setTag(null);
        this.userNameTv.setTag(null);
        setRootTag(root);
        // Schedules the first bind with whatever mComment holds at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing drops bit 0x1, which does no harm because
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false ;
    }

    @Override
    public void setComment(CommentEntity comment) {

        this.mComment = comment;
        synchronized (this) {
            // The lock keeps this OR from racing with the read-and-clear in executeBindings, so a
            // change made during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the numeric field id 7 before the view rebind is
        // scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under one lock. A setComment arriving after this point
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxComment2Time = null;
        int commentIsTopInvisibleAndroidIntBoolean2Visible = 0;
        java.lang.String commentUserName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUserBadgeIsShowBadge = false;
        boolean isTop = false;
        java.lang.String userBadgeIconIv = null;
        java.lang.String userBadgeName = null;

        com.gh.gamecenter.entity.CommentEntity comment = mComment;
        // Nonzero when the comment changed (0x1) or everything was invalidated (0x2). With both
        // bits clear, every view is left untouched.
        long keyCompute = dirtyFlags & 0x3L;
        boolean androidxDatabindingViewDataBindingSafeUnboxComment2TimeUnboxComment2TimeUserBadgeIsShowBadge = false;
        UserEntity commentUser = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxComment2ContentOwnerIsContentOwner = false;

        if (keyCompute != 0) {




            long androidxDatabindingViewDataBindingSafeUnboxComment2Time1 = 0;
            MeEntity comment2Me = null;
            Badge commentUserBadge = null;
            // With a null comment, time stays 0 and isTop stays false. All four goneIf calls then
            // receive true, and moreTv gets VISIBLE.
            if(comment != null) {
                // read comment.time
                androidxDatabindingViewDataBindingSafeUnboxComment2Time1 = comment.getTime();
                // read comment.user
                commentUser = comment.getUser();
                // read comment.isTop()
                isTop = comment.isTop();
                // read comment.me
                comment2Me = comment.getMe();
            }


            if (keyCompute != 0) {
                if (isTop) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read CommentUtils.formatCommentTime(comment.time)
            androidxDatabindingViewDataBindingSafeUnboxComment2Time = CommentUtils.formatCommentTime(androidxDatabindingViewDataBindingSafeUnboxComment2Time1);
            // read comment.isTop() ? android.view.View.INVISIBLE : android.view.View.VISIBLE
            commentIsTopInvisibleAndroidIntBoolean2Visible = !isTop ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            // read !comment.isTop()
            isTop = !isTop ? true : false;

            if (commentUser != null) {
                // read comment.user.name
                commentUserName = commentUser.getName();
                // read comment.user.badge
                commentUserBadge = commentUser.getBadge();
            }

            // read comment.me.isContentOwner
            androidxDatabindingViewDataBindingSafeUnboxComment2ContentOwnerIsContentOwner = comment2Me != null ? comment2Me.isContentOwner() : false;

            if (commentUserBadge != null) {
                // read comment.user.badge.name
                userBadgeName = commentUserBadge.getName();
                // read comment.user.badge.icon
                userBadgeIconIv = commentUserBadge.getIcon();
            }

            // A missing badge makes the goneIf flag for avatarIv and floorTv true. A present badge
            // leaves it false and supplies the icon and name.
            if (commentUserBadge == null) {
                androidxDatabindingViewDataBindingSafeUnboxComment2TimeUnboxComment2TimeUserBadgeIsShowBadge = true;
            }
            // read comment.me.isContentOwner ? false : true
            androidxDatabindingViewDataBindingSafeUnboxUserBadgeIsShowBadge = !androidxDatabindingViewDataBindingSafeUnboxComment2ContentOwnerIsContentOwner ? true : false;
        }
        // Example: a top comment by a user with a badge, viewed by its owner, passes false to
        // goneIf for timeTv, avatarIv, floorTv and badgeIv. moreTv gets INVISIBLE with the
        // formatted time, avatarIv loads the badge icon and floorTv shows the badge name.
        if((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.goneIf(this.timeTv, androidxDatabindingViewDataBindingSafeUnboxUserBadgeIsShowBadge);
            BindingAdapters.goneIf(this.avatarIv, androidxDatabindingViewDataBindingSafeUnboxComment2TimeUnboxComment2TimeUserBadgeIsShowBadge);
            BindingAdapters.loadImage(this.avatarIv, userBadgeIconIv);
            BindingAdapters.goneIf(this.floorTv, androidxDatabindingViewDataBindingSafeUnboxComment2TimeUnboxComment2TimeUserBadgeIsShowBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.floorTv, userBadgeName);
            BindingAdapters.setVisibility(this.moreTv, commentIsTopInvisibleAndroidIntBoolean2Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreTv, androidxDatabindingViewDataBindingSafeUnboxComment2Time);
            BindingAdapters.goneIf(this.badgeIv, isTop);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, commentUserName);
        }
    }
}
