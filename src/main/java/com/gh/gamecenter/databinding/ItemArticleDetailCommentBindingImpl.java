/*
 * Binds one article-comment row from a single CommentEntity. Setting the comment or invalidating
 * the whole binding raises a bit in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those flags under the lock. It walks comment, user, badge and me with a null check at
 * each step, and pushes the results into the reply, badge, time and user-name views through the
 * shared binding adapters. The remaining views are only located by id for the base class and get
 * no values here.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.common.util.CommentUtils;
import com.ghyx.game.R;

public class ItemArticleDetailCommentBindingImpl extends ItemArticleDetailCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 18 of the bindings array; slots 0 to 5 are the root and the
     * views that carry expressions, which mapBindings finds by tag instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.userIconIv, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.userInfoContainer, 7);
        sViewsWithIds.put(R.id.moreIv, 8);
        sViewsWithIds.put(R.id.contentTv, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.subCommentContainer, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.firstSubCommentTv, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.secondSubCommentTv, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.moreSubCommentBtn, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.floorHintTv, 14);
        sViewsWithIds.put(R.id.likeCountTv, 15);
        sViewsWithIds.put(R.id.commentCountTv, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.adoptionTv, 18);
    }
    /**
     * Starts with every bit set, so any pass before the constructor's invalidateAll treats all
     * expressions as stale. Bit 0x1 marks a new comment and bit 0x2 a full invalidation, and both
     * are read and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemArticleDetailCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots means the root at 0 plus 18 views. Raising the view count without
        // raising this number would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the base constructor's parameter order, not slot order. A slot whose view
     * is not of the cast type fails here with a ClassCastException, and swapping two slots of the
     * same type compiles but wires the wrong view to a field.
     */
    private ItemArticleDetailCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.gh.common.view.AvatarBorderView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags by which mapBindings found the expression-bound views, once each view is
        // held in a field.
        this.replyTv.setTag(null);
        this.badgeIconView.setTag(null);
        this.badgeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeTv.setTag(null);
        this.userNameTv.setTag(null);
        // Records this binding on the root so a later bind of the same view returns it, then
        // forces the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x2 alone already falls inside the 0x3 mask that
                // executeBindings tests, so dropping a pending 0x1 bit loses no work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call or invalidation until executeBindings swaps the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setComment(@Nullable com.gh.gamecenter.entity.CommentEntity Comment) {
        // The field is written before the flag is raised, so the rebind that follows reads this
        // comment. Null is accepted: it leaves the user, badge and owner values at their defaults,
        // while the time text is still formatted from 0.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id but the comment variable so the caller can tell the value was
        // not taken; a value of another type fails the cast.
        if (com.gh.gamecenter.BR.comment == variableId) {
            setComment((com.gh.gamecenter.entity.CommentEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes made inside a comment that is already set never
        // trigger a rebind; the comment must be set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // raises a fresh bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentTimeText = null;
        boolean commentMeContentOwner = false;
        java.lang.String commentUserName = null;
        com.gh.gamecenter.entity.Badge commentUserBadge = null;
        long commentTime = 0;
        java.lang.String commentUserBadgeName = null;
        java.lang.String commentUserBadgeIcon = null;
        boolean commentUserBadgeMissing = false;
        boolean notContentOwner = false;
        com.gh.gamecenter.entity.UserEntity commentUser = null;
        com.gh.gamecenter.entity.MeEntity commentMe = null;
        com.gh.gamecenter.entity.CommentEntity comment = mComment;

        // With flags 0x1 after setComment or 0x2 after invalidateAll, 0x3 masks to a nonzero value
        // and every value is recomputed; only an empty flag set skips the pass.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read comment.getTime()
                    commentTime = (comment != null) ? comment.getTime() : 0;
                if(comment != null) {
                    // read comment.user
                    commentUser = comment.getUser();
                    // read comment.me
                    commentMe = comment.getMe();
                }


                // Runs even without a comment, formatting a time of 0.
                commentTimeText = CommentUtils.getCommentTime(commentTime);


                if (commentUser != null) {
                    // read comment.user.name
                    commentUserName = commentUser.getName();
                    // read comment.user.badge
                    commentUserBadge = commentUser.getBadge();
                }


                // read comment.me != null ? comment.me.contentOwner: false
                commentMeContentOwner = (commentMe != null) ? commentMe.isContentOwner() : false;
                // Example: a user with a null badge leaves the badge name and icon null and makes
                // commentUserBadgeMissing true; that one flag then drives the visibility of both
                // badge views.
                if (commentUserBadge != null) {
                    // read comment.user.badge.name
                    commentUserBadgeName = commentUserBadge.getName();
                    // read comment.user.badge.icon
                    commentUserBadgeIcon = commentUserBadge.getIcon();
                }


                // read comment.user.badge==null
                commentUserBadgeMissing = (commentUserBadge) == (null);
                // A missing me object counts as not the content owner, so notContentOwner comes
                // out true.
                notContentOwner = !commentMeContentOwner;
            }
        // The same mask is tested a second time to apply the values. Views are written only after
        // every read is done, so a null at any step in the chain leaves a blank value rather than
        // throwing.
        if ((dirtyFlags & 0x3L) != 0) {
            com.gh.common.databind.BindingAdapters.setVisibility(this.replyTv, notContentOwner);
            com.gh.common.databind.BindingAdapters.setVisibility(this.badgeIconView, commentUserBadgeMissing);
            com.gh.common.databind.BindingAdapters.loadIcon(this.badgeIconView, commentUserBadgeIcon);
            com.gh.common.databind.BindingAdapters.setVisibility(this.badgeView, commentUserBadgeMissing);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, commentUserBadgeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, commentTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, commentUserName);
        }
    }
}
