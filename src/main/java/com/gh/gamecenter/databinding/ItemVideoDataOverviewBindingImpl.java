/*
 * Binds a video data overview card. setOverview stores a VideoDataOverViewEntity and marks it
 * dirty, and executeBindings reads six totals and six yesterday counts from it. The totals
 * (favorite, comment, fan, share, play, vote) go through NumberUtils.formatDataCount into text
 * views. The matching yesterday counts are passed as raw ints to
 * BindingAdapters.setYesterdayCount. Both steps sit under the same 0x3 mask, so a new entity or a
 * full invalidate rewrites all twelve bound views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NumberUtils;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.VideoDataOverViewEntity;

public class ItemVideoDataOverviewBindingImpl extends ItemVideoDataOverviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the eight views reached only by id, in slots 13 to 20: two TextViews and six
     * LinearLayouts. Slots 1 to 12 are the bound text views and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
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
    /**
     * 0x1 marks a new overview and 0x2 a full rebind. Starting at -1L keeps hasPendingBindings
     * true until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemVideoDataOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ItemVideoDataOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index here must match the slot given by the id table or the layout for that view,
        // and each cast must match its view's type.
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
        // Clears the marker tags on the root and the twelve bound text views once they are mapped.
        this.collectTv.setTag(null);
        this.commentCountTv.setTag(null);
        this.collectCountTv.setTag(null);
        this.commentCountTv2.setTag(null);
        this.fanCountTv.setTag(null);
        this.fanTv.setTag(null);
        this.shareCountTv.setTag(null);
        this.playCountTv.setTag(null);
        this.voteCountTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareTv.setTag(null);
        this.takeTv.setTag(null);
        this.voteTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because both blocks in executeBindings test the 0x3 mask.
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
    public void setOverview(com.gh.gamecenter.entity.VideoDataOverViewEntity Overview) {
        this.mOverview = Overview;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 54 to Observable listeners. requestRebind then defers the view
        // update to executeBindings.
        notifyPropertyChanged(54);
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
            // Snapshot and clear under one lock. A setOverview call made during the view updates
            // sets a new bit and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // NumberUtils.formatDataCount(overview.comment)
        String overviewCommentText = null;
        // overview
        VideoDataOverViewEntity overview = mOverview;
        // NumberUtils.formatDataCount(overview.play)
        String overviewPlayText = null;
        // overview.yesterdayFan
        int overviewYesterdayFan = 0;
        // NumberUtils.formatDataCount(overview.fan)
        String overviewFanText = null;
        // overview.comment
        int overviewComment = 0;
        // NumberUtils.formatDataCount(overview.favorite)
        String overviewFavoriteText = null;
        // NumberUtils.formatDataCount(overview.vote)
        String overviewVoteText = null;
        // overview.yesterdayFavorite
        int overviewYesterdayFavorite = 0;
        // NumberUtils.formatDataCount(overview.share)
        String overviewShareText = null;
        // overview.yesterdayPlay
        int overviewYesterdayPlay = 0;
        // overview.fan
        int overviewFan = 0;
        // overview.share
        int overviewShare = 0;
        // overview.yesterdayShare
        int overviewYesterdayShare = 0;
        // overview.yesterdayComment
        int overviewYesterdayComment = 0;
        // overview.play
        int overviewPlay = 0;
        // overview.yesterdayVote
        int overviewYesterdayVote = 0;
        // overview.vote
        int overviewVote = 0;
        // overview.favorite
        int overviewFavorite = 0;

        // Runs only when the entity changed (0x1) or everything was invalidated (0x2). Without
        // either bit, nothing is read or formatted.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null overview skips every read, leaving all twelve ints at 0.
                if (overview != null) {
                    // read overview.comment
                    overviewComment = overview.getComment();
                    // read overview.play
                    overviewPlay = overview.getPlay();
                    // read overview.fan
                    overviewFan = overview.getFan();
                    // read overview.favorite
                    overviewFavorite = overview.getFavorite();
                    // read overview.vote
                    overviewVote = overview.getVote();
                    // read overview.share
                    overviewShare = overview.getShare();
                    // read overview.yesterdayShare
                    overviewYesterdayShare = overview.getYesterdayShare();
                    // read overview.yesterdayComment
                    overviewYesterdayComment = overview.getYesterdayComment();
                    // read overview.yesterdayPlay
                    overviewYesterdayPlay = overview.getYesterdayPlay();
                    // read overview.yesterdayFan
                    overviewYesterdayFan = overview.getYesterdayFan();
                    // read overview.yesterdayVote
                    overviewYesterdayVote = overview.getYesterdayVote();
                    // read overview.yesterdayFavorite
                    overviewYesterdayFavorite = overview.getYesterdayFavorite();
                }

                // Only the six totals are formatted here, even when the overview is null. For
                // example, play 1200 becomes formatDataCount(1200) for takeTv, while yesterdayPlay
                // 30 stays an int for playCountTv.
                overviewShareText = NumberUtils.formatDataCount(overviewShare);
                overviewCommentText = NumberUtils.formatDataCount(overviewComment);
                overviewPlayText = NumberUtils.formatDataCount(overviewPlay);
                overviewFanText = NumberUtils.formatDataCount(overviewFan);
                overviewFavoriteText = NumberUtils.formatDataCount(overviewFavorite);
                overviewVoteText = NumberUtils.formatDataCount(overviewVote);
        }

        // Pairs each total view with its yesterday view. collectTv and collectCountTv take
        // favorite, commentCountTv and commentCountTv2 take comment, and fanTv and fanCountTv take
        // fan. shareTv and shareCountTv take share, takeTv and playCountTv take play, and voteTv
        // and voteCountTv take vote.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.collectTv, overviewFavoriteText);
                TextViewBindingAdapter.setText(this.commentCountTv, overviewCommentText);
                TextViewBindingAdapter.setText(this.fanTv, overviewFanText);
                // setYesterdayCount gets the raw count, so no formatting of yesterday values
                // happens in this class.
                BindingAdapters.setYesterdayCount(this.collectCountTv, overviewYesterdayFavorite);
                BindingAdapters.setYesterdayCount(this.commentCountTv2, overviewYesterdayComment);
                BindingAdapters.setYesterdayCount(this.fanCountTv, overviewYesterdayFan);
                BindingAdapters.setYesterdayCount(this.shareCountTv, overviewYesterdayShare);
                BindingAdapters.setYesterdayCount(this.playCountTv, overviewYesterdayPlay);
                BindingAdapters.setYesterdayCount(this.voteCountTv, overviewYesterdayVote);
                TextViewBindingAdapter.setText(this.shareTv, overviewShareText);
                TextViewBindingAdapter.setText(this.takeTv, overviewPlayText);
                TextViewBindingAdapter.setText(this.voteTv, overviewVoteText);
        }
    }
}
