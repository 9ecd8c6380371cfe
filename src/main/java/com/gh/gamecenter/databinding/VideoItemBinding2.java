/*
 * Shows a MyVideoEntity in a video list item: the cover image, the author's avatar and name, the
 * title, a formatted duration and two counts. setVideoEntity stores the entity, raises dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings takes and
 * clears those bits under the lock. If either bit is set, it reads the entity, formats its values
 * and writes all seven bound views in one pass.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TimeUtils;
import com.ghyx.game.R;

public class VideoItemBinding2 extends VideoNewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The video_cover_info and user_info ids map to slots 8 and 9 of the 10-slot array. These
        // are the two containers the constructor passes as ConstraintLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_cover_info, 8);
        sViewsWithIds.put(R.id.user_info, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VideoItemBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the superclass constructor's parameter order. Slot 0, the
        // root, is kept separately below.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.authorInfoImg.setTag(null);
        this.myInfoName.setTag(null);
        this.myVideoPlayCount.setTag(null);
        this.videoCoverImg.setTag(null);
        this.videoLikeCount.setTag(null);
        this.videoTime.setTag(null);
        this.videoTitle.setTag(null);
        // Bound views have their tags cleared, and root gets this binding recorded before the
        // first full rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing them, but 0x2 still lies inside the 0x3
                // mask, so every view is refreshed.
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
    public void setVideoEntity(@Nullable com.gh.gamecenter.entity.MyVideoEntity videoEntity) {
        // The entity is stored before the dirty bit is raised, so the scheduled rebind reads it.
        this.mVideoEntity = videoEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 52 before scheduling the rebind.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen under the lock, so changes made during binding raise
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String videoEntityPoster = null;
        int videoEntityVote = 0;
        long videoEntityLength = 0;
        java.lang.String videoEntityVoteString = null;
        com.gh.gamecenter.entity.MyVideoEntity videoEntity = mVideoEntity;
        int videoEntityCommentCount = 0;
        java.lang.String videoEntityCommentCountString = null;
        java.lang.String userIcon = null;
        java.lang.String userName = null;
        java.lang.String videoEntityLengthString = null;
        com.gh.gamecenter.entity.User videoEntityUser = null;
        java.lang.String videoEntityTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity, poster, title and user stay null, and vote, length and
                // comment count stay 0. Those zeros are still formatted below, so the text views
                // show whatever the formatters produce for 0.
                if (videoEntity != null) {
                    // read videoEntity.poster
                    videoEntityPoster = videoEntity.getPoster();
                    // read videoEntity.vote
                    videoEntityVote = videoEntity.getVote();
                    // read videoEntity.title
                    videoEntityTitle = videoEntity.getTitle();
                    // read videoEntity.length
                    videoEntityLength = videoEntity.getLength();
                    // read videoEntity.user
                    videoEntityUser = videoEntity.getUser();
                    // read videoEntity.commentCount
                    videoEntityCommentCount = videoEntity.getCommentCount();
                }


                // Both counts go through CommonUtilsKt.getResString and the duration through
                // TimeUtils.formatDuration. All three calls run even when the entity is null.
                videoEntityVoteString = CommonUtilsKt.getResString(videoEntityVote);
                videoEntityLengthString = TimeUtils.formatDuration(videoEntityLength);
                videoEntityCommentCountString = CommonUtilsKt.getResString(videoEntityCommentCount);


                // A missing user leaves both icon and name null, and they reach loadImage and
                // setText as null.
                if (videoEntityUser != null) {
                    // read videoEntity.user.icon
                    userIcon = videoEntityUser.getIcon();
                    // read videoEntity.user.name
                    userName = videoEntityUser.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.authorInfoImg, userIcon);
            TextViewBindingAdapter.setText(this.myInfoName, userName);
            // The comment count string goes to myVideoPlayCount, and the vote string goes to
            // videoLikeCount.
            TextViewBindingAdapter.setText(this.myVideoPlayCount, videoEntityCommentCountString);
            BindingAdapters.loadImage(this.videoCoverImg, videoEntityPoster);
            TextViewBindingAdapter.setText(this.videoTime, videoEntityLengthString);
            TextViewBindingAdapter.setText(this.videoLikeCount, videoEntityVoteString);
            TextViewBindingAdapter.setText(this.videoTitle, videoEntityTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
