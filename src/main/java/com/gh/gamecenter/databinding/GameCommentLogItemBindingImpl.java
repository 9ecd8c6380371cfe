/*
 * Fills a rating-comment row from one RatingComment: setRatingComment stores it and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and either bit makes executeBindings redo every view.
 * executeBindings walks comment, user and auth, falling back to null or zero at any null link. It
 * sets the rating bar from the star, the time text from NewsUtils.currentTimeText, the name text,
 * and two image loads. The root ConstraintLayout is also the superclass container field, so no
 * separate root field is kept. mDirtyFlags is shared by these methods and always read and written
 * under this object's lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class GameCommentLogItemBindingImpl extends GameCommentLogItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 come from this id table; slots 1 to 5 are the views whose tags the
        // constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.user_icon_container, 6);
        sViewsWithIds.put(R.id.content, 7);
    }
    private long mDirtyFlags = -1L;

    public GameCommentLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameCommentLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as container; slot 7 (the expanding text) and slot 6 (the
        // icon container) take their positions in the superclass parameter list, not in slot
        // order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.gh.common.view.ExpandTextView) bindings[7]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the root and the five views with expressions after mapBindings has
        // read them.
        this.container.setTag(null);
        this.ratingBar.setTag(null);
        this.timeTv.setTag(null);
        this.avatarView.setTag(null);
        this.authIv.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 so it stays separate from the 0x1 bit that setRatingComment sets; both
                // fall inside the 0x3 mask.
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
    public void setRatingComment(com.gh.gamecenter.entity.RatingComment RatingComment) {
        // Stores the field before flagging it, so a rebind that sees bit 0x1 reads the new
        // comment.
        this.mRatingComment = RatingComment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ratingComment id is accepted; a value of another type makes the cast throw, and
        // other ids return false.
        if (com.gh.gamecenter.BR.ratingComment == variableId) {
            setRatingComment((com.gh.gamecenter.entity.RatingComment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults used when the comment, its user or the user's auth is null: star 0, time 0, and
        // null strings.
        int ratingCommentStar = 0;
        java.lang.String nameTvAndroidStringJavaLangStringRatingCommentUserNickname = null;
        java.lang.String avatarIvAndroidStringJavaLangStringRatingCommentUserIcon = null;
        java.lang.String timeTvAndroidStringJavaLangStringRatingCommentCurrentTimeText = null;
        java.lang.String authIvAndroidStringJavaLangStringRatingCommentUserAuthIcon = null;
        com.gh.gamecenter.entity.Auth ratingCommentUserAuth = null;
        long ratingCommentTime = 0;
        com.gh.gamecenter.entity.UserEntity ratingCommentUser = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.RatingComment ratingComment = mRatingComment;

        // Runs on either the comment bit or the invalidate bit, so every rebind recomputes all the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null comment leaves the user null as well, so none of the later user or auth
                // reads run.
                if (ratingComment != null) {
                    // read ratingComment.star
                    ratingCommentStar = ratingComment.getStar();
                    // read ratingComment.user
                    ratingCommentUser = ratingComment.getUser();
                    // read ratingComment.time
                    ratingCommentTime = ratingComment.getTime();
                }


                // A comment whose user is null keeps icon, auth and name null but still shows its
                // star and time.
                if (ratingCommentUser != null) {
                    // read ratingComment.user.icon
                    avatarIvAndroidStringJavaLangStringRatingCommentUserIcon = ratingCommentUser.getIcon();
                    // read ratingComment.user.auth
                    ratingCommentUserAuth = ratingCommentUser.getAuth();
                    // read ratingComment.user.name
                    nameTvAndroidStringJavaLangStringRatingCommentUserNickname = ratingCommentUser.getName();
                }


                // read NewsUtils.currentTimeText(ratingComment.time)
                timeTvAndroidStringJavaLangStringRatingCommentCurrentTimeText = com.gh.common.util.NewsUtils.currentTimeText(ratingCommentTime);


                // The auth icon is read only when both the user and its auth are present.
                if (ratingCommentUserAuth != null) {
                    // read ratingComment.user.auth.icon
                    authIvAndroidStringJavaLangStringRatingCommentUserAuthIcon = ratingCommentUserAuth.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The integer star is passed straight to the rating bar.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, ratingCommentStar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, timeTvAndroidStringJavaLangStringRatingCommentCurrentTimeText);
            com.gh.common.databind.BindingAdapters.loadImage(this.avatarView, authIvAndroidStringJavaLangStringRatingCommentUserAuthIcon);
            com.gh.common.databind.BindingAdapters.loadImage(this.authIv, avatarIvAndroidStringJavaLangStringRatingCommentUserIcon);
            // A null name is passed on when the user is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, nameTvAndroidStringJavaLangStringRatingCommentUserNickname);
        }
    }
}
