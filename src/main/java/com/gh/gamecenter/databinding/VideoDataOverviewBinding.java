/*
 * Fills a video statistics panel from a VideoDataOverViewEntity. Six totals (fans, plays, votes,
 * comments, shares and favorites) go through FormatUtils.formatCountW into text views. Six
 * yesterday counts go through BindingAdapters.setNewCount into the matching new-count views. The
 * constructor maps 21 slots, clears the lookup tags of the twelve bound views and the root, and
 * calls invalidateAll. setVideoData or setVariable store the entity and set dirty bit 0x1, and
 * executeBindings snapshots mDirtyFlags under the lock and rewrites all twelve views whenever bit
 * 0x1 or 0x2 is set.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gh.common.util.FormatUtils;
import com.ghyx.game.R;

public class VideoDataOverviewBinding extends VideoDataOverViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 13 to 20 hold views with ids but no expressions: the update-time and heading text
        // views and the six row containers. With the root at 0 and the twelve bound views at 1 to
        // 12, they fill all 21 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.updateTimeTv, 13);
        sViewsWithIds.put(R.id.dataOverviewTv, 14);
        sViewsWithIds.put(R.id.fansLl, 15);
        sViewsWithIds.put(R.id.videoPlayCountLl, 16);
        sViewsWithIds.put(R.id.voteLl, 17);
        sViewsWithIds.put(R.id.commentLl, 18);
        sViewsWithIds.put(R.id.shareCountLl, 19);
        sViewsWithIds.put(R.id.collectLl, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VideoDataOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest slot index plus one; the private constructor reads up to bindings[20].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VideoDataOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so the
        // indices jump around. Any change to the layout means rechecking each index against its
        // cast type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags mapBindings used to find the bound views, leaving the tags free
        // for other use.
        this.collectCount.setTag(null);
        this.commentCount.setTag(null);
        this.fansCount.setTag(null);
        this.newCollectCount.setTag(null);
        this.newCommentCount.setTag(null);
        this.newFansCount.setTag(null);
        this.newSharesCount.setTag(null);
        this.newVideoPlayCount.setTag(null);
        this.newVoteCount.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sharesCount.setTag(null);
        this.videoPlayCount.setTag(null);
        this.voteCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 test, so the first pass writes every view even with
                // no entity set.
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
    public void setVideoData(@Nullable com.gh.gamecenter.entity.VideoDataOverViewEntity VideoData) {
        this.mVideoData = VideoData;
        synchronized(this) {
            // Marks the entity as changed; requestRebind below schedules the pass that reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller knows the variable belongs elsewhere.
        if (com.gh.gamecenter.BR.videoData == variableId) {
            setVideoData((com.gh.gamecenter.entity.VideoDataOverViewEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field callbacks never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setVideoData arriving mid-pass sets a fresh
            // bit and requests another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.VideoDataOverViewEntity videoData = this.mVideoData;
        int videoDataShare = 0;
        int videoDataComment = 0;
        int videoDataPlay = 0;
        int videoDataYesterdayShare = 0;
        int videoDataYesterdayVote = 0;
        int videoDataYesterdayFan = 0;
        int videoDataYesterdayComment = 0;
        java.lang.String videoDataFanFormatCountW = null;
        int videoDataFan1 = 0;
        int videoDataYesterdayPlay = 0;
        int dataYesterdayCollect = 0;
        java.lang.String videoDataPlayFormatCountW = null;
        int videoDataFavorite = 0;
        java.lang.String videoDataVoteFormatCountW = null;
        java.lang.String videoDataFavoriteFormatCountW = null;
        java.lang.String videoDataShareFormatCountW = null;
        int videoDataVote1 = 0;
        java.lang.String videoDataCommentFormatCountW = null;

        // Every int local starts at 0, so a null entity still reaches the formatting calls below.
        // formatCountW is then given 0 for each total, and setNewCount receives 0 for each
        // yesterday value.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is called once per pass. The yesterdayFavorite value is kept in
                // dataYesterdayCollect because the favorite figures feed the collect views.
                if (videoData != null) {
                    // read videoData.share
                    videoDataShare = videoData.getShare();
                    // read videoData.comment
                    videoDataComment = videoData.getComment();
                    // read videoData.play
                    videoDataPlay = videoData.getPlay();
                    // read videoData.yesterdayShare
                    videoDataYesterdayShare = videoData.getYesterdayShare();
                    // read videoData.yesterdayVote
                    videoDataYesterdayVote = videoData.getYesterdayVote();
                    // read videoData.yesterdayFan
                    videoDataYesterdayFan = videoData.getYesterdayFan();
                    // read videoData.yesterdayComment
                    videoDataYesterdayComment = videoData.getYesterdayComment();
                    // read videoData.fan
                    videoDataFan1 = videoData.getFan();
                    // read videoData.yesterdayPlay
                    videoDataYesterdayPlay = videoData.getYesterdayPlay();
                    // read videoData.yesterdayFavorite
                    dataYesterdayCollect = videoData.getYesterdayFavorite();
                    // read videoData.favorite
                    videoDataFavorite = videoData.getFavorite();
                    // read videoData.vote
                    videoDataVote1 = videoData.getVote();
                }


                // read FormatUtils.formatCountW(videoData.fan)
                videoDataFanFormatCountW = FormatUtils.formatCountW(videoDataFan1);
                // read FormatUtils.formatCountW(videoData.favorite)
                videoDataFavoriteFormatCountW = FormatUtils.formatCountW(videoDataFavorite);
                // read FormatUtils.formatCountW(videoData.comment)
                videoDataCommentFormatCountW = FormatUtils.formatCountW(videoDataComment);
                // read FormatUtils.formatCountW(videoData.play)
                videoDataPlayFormatCountW = FormatUtils.formatCountW(videoDataPlay);
                // read FormatUtils.formatCountW(videoData.vote)
                videoDataVoteFormatCountW = FormatUtils.formatCountW(videoDataVote1);
                // read FormatUtils.formatCountW(videoData.share)
                videoDataShareFormatCountW = FormatUtils.formatCountW(videoDataShare);
        }
        // Values are paired by row: favorite with collect, fan with fans, play with videoPlay, and
        // vote, comment and share with their like-named views. The whole block is skipped unless
        // bit 0x1 or 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.collectCount, videoDataFavoriteFormatCountW);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, videoDataCommentFormatCountW);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fansCount, videoDataFanFormatCountW);
            // Yesterday counts are passed as raw ints; how each is shown, including a zero, is
            // decided inside setNewCount.
            com.gh.common.binding.BindingAdapters.setNewCount(this.newCollectCount, dataYesterdayCollect);
            com.gh.common.binding.BindingAdapters.setNewCount(this.newCommentCount, videoDataYesterdayComment);
            com.gh.common.binding.BindingAdapters.setNewCount(this.newFansCount, videoDataYesterdayFan);
            com.gh.common.binding.BindingAdapters.setNewCount(this.newSharesCount, videoDataYesterdayShare);
            com.gh.common.binding.BindingAdapters.setNewCount(this.newVideoPlayCount, videoDataYesterdayPlay);
            com.gh.common.binding.BindingAdapters.setNewCount(this.newVoteCount, videoDataYesterdayVote);
            // The formatted share, play and vote totals go to their text views as strings, in
            // contrast to the raw yesterday ints above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sharesCount, videoDataShareFormatCountW);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoPlayCount, videoDataPlayFormatCountW);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voteCount, videoDataVoteFormatCountW);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoData
        flag 1 (0x2L): null
    flag mapping end*/
}
