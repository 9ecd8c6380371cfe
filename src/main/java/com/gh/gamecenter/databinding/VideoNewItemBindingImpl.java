/*
 * Fills a video card from a MyVideoEntity: poster, title, vote and comment counts, duration, and
 * the uploader's avatar and name. setVideoEntity stores the entity and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings then reads the entity and its user, formats the numbers
 * through CommonUtilsKt.formatNumber and TimeUtils.formatDuration, and writes all seven bound
 * views in one pass. The cover-info and user-info containers are found by id and never written.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;
import com.gh.gamecenter.entity.MyVideoEntity;

public class VideoNewItemBindingImpl extends VideoNewItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The two container layouts have no expressions and take slots 8 and 9, after the root (0)
        // and the seven bound views (1 to 7).
        sViewsWithIds.put(R.id.video_cover_info, 8);
        sViewsWithIds.put(R.id.user_info, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public VideoNewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 slots match the id table plus the tagged views, and the casts in the next
        // constructor index into them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoNewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Each of the seven bound views was located through its layout tag, which is reset to null
        // here.
        this.cover.setTag(null);
        this.userNameText.setTag(null);
        this.commentText.setTag(null);
        this.posterImage.setTag(null);
        this.durationText.setTag(null);
        this.voteText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null entity, so numeric views show the formatted zero values
        // and image and text views get null.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void setVideoEntity(MyVideoEntity VideoEntity) {
        this.mVideoEntity = VideoEntity;
        synchronized(this) {
            // OR keeps a pending full refresh while adding the entity-changed bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A copy is taken and cleared under the lock, so an entity set during the pass raises a
        // new bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        com.gh.gamecenter.entity.MyVideoEntity videoEntity = mVideoEntity;
        java.lang.String videoEntityPoster = null;
        int videoEntityVote = 0;
        long videoEntityLength = 0;
        java.lang.String videoEntityTitle = null;
        com.gh.gamecenter.entity.User videoEntityUser = null;
        int videoEntityCommentCount = 0;
        java.lang.String voteCount = null;
        java.lang.String durationString = null;
        java.lang.String userDotName = null;
        java.lang.String commentCountString = null;
        java.lang.String userDotIcon = null;

        // Either bit recomputes every value from the current entity.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null entity leaves vote, length and comment count at 0, and those zeros are
                // still formatted below rather than left empty.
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


                // read CommonUtilsKt.formatNumber(videoEntity.vote)
                voteCount = com.gh.common.util.CommonUtilsKt.formatNumber(videoEntityVote);
                // read TimeUtils.formatDuration(videoEntity.length)
                durationString = com.gh.common.util.TimeUtils.formatDuration(videoEntityLength);
                // read CommonUtilsKt.formatNumber(videoEntity.commentCount)
                commentCountString = com.gh.common.util.CommonUtilsKt.formatNumber(videoEntityCommentCount);


                // The user can be null even when the entity is not; then both the avatar URL and
                // the name stay null.
                if (videoEntityUser != null) {
                    // read videoEntity.user.icon
                    userDotIcon = videoEntityUser.getIcon();
                    // read videoEntity.user.name
                    userDotName = videoEntityUser.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover view receives the user's icon and posterImage receives the video poster;
            // both go through loadImage, while the five text views use setText.
            com.gh.common.databind.BindingAdapters.loadImage(this.cover, userDotIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameText, userDotName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentCountString);
            com.gh.common.databind.BindingAdapters.loadImage(this.posterImage, videoEntityPoster);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voteText, voteCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoEntityTitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the videoEntity id is accepted and other ids return false; a value of another type
        // fails the cast.
        if (com.gh.gamecenter.BR.videoEntity == variableId) {
            setVideoEntity((MyVideoEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Always false, because no observable field is registered.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

}
