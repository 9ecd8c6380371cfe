/*
 * Binds a Rating onto a rating summary layout made of five score bars, a score hint text, two
 * included comment rows and several panels that are shown or hidden by the comment count and by
 * flags. setRating stores the rating, sets a dirty bit and requests a rebind. executeBindings
 * later snapshots and clears the bits under the lock, derives visibility, margin and text values,
 * and writes them to the views. Change reports from either included comment binding set their own
 * bits, and every pass also runs both includes. The constructor relies on the static include and
 * id tables to map all 26 views.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.Star;
import com.gh.gamecenter.gamedetail.rating.RatingFragment;

public class GameRatingBinding extends RatingItemBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    
    private final LinearLayout rootLayout;
    private final TextView commentTitleView;
    private final ConstraintLayout commentContainer;
    private final LinearLayout commentsBlock;
    private final TextView tipTextView;
    private final TextView editTextView;
    private final RelativeLayout emptyLayout;
    private final LinearLayout moreLayout;
    private final TextView scoreHintView;
    private final LinearLayout ignoredLayout;
    /**
     * Bit 0x1 is a first-include change, 0x2 a second-include change, 0x4 a new rating and 0x8
     * invalidate-all. Bits 0x10 through 0x200 are scratch bits that executeBindings sets on its
     * local copy to record which scoreHint branch applies.
     */
    private long dirtyFlags;
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing them under the lock means a setRating that runs during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Rating mRating = this.mRating;
        // 0xC covers the rating and invalidate-all bits, so rating-derived values are recomputed
        // only when one of those two is set.
        final long ratingDirty = dirtyFlags & 0xCL;
        boolean existComment;
        boolean showCommentContainer;
        boolean hasMyComment;
        boolean fewComments;
        boolean enoughComments;
        boolean hasServiceComment;
        int scoreHintMarginTop;
        boolean notCommented;
        RatingComment myComment;
        RatingComment serviceComment;
        Star star;
        if (ratingDirty != 0x0L) {
            boolean ignoreComment;
            MeEntity me;
            int commentCount;
            // A null rating is treated as zero comments with no star, no comments and no user
            // entry. The two comment rows then get null, and the ignored panel is shown.
            if (mRating != null) {
                ignoreComment = mRating.getIgnoreComment();
                star = mRating.getStar();
                myComment = mRating.getMyComment();
                commentCount = mRating.getCommentCount();
                serviceComment = mRating.getServiceComment();
                me = mRating.getMe();
                existComment = mRating.isExistComment();
            }
            else {
                commentCount = 0;
                ignoreComment = false;
                star = null;
                myComment = null;
                serviceComment = null;
                me = null;
                existComment = false;
            }
            showCommentContainer = !ignoreComment;
            hasMyComment = (myComment != null);
            // The threshold is three: a count of 3 gives fewComments, and 4 gives enoughComments,
            // so exactly one of the two is always true.
            fewComments = commentCount <= 3;
            enoughComments = commentCount > 3;
            hasServiceComment = serviceComment != null;
            if (ratingDirty != 0x0L) {
                // With more than three comments, 0x200 marks that the average must be read.
                // Otherwise 0x40 and 0x100 mark the fixed-text path.
                if (enoughComments) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            // A null user entry counts as not commented, so the ignored panel becomes visible.
            final boolean commented = me != null ? me.isCommented() : false;
            // A dp value applied through setMarginTopDp: 18 when the more panel shows, 8
            // otherwise.
            scoreHintMarginTop = enoughComments ? 18 : 8;
            notCommented = !commented;
        }
        else {
            enoughComments = false;
            notCommented = false;
            scoreHintMarginTop = 0;
            myComment = null;
            hasServiceComment = false;
            serviceComment = null;
            showCommentContainer = false;
            star = null;
            existComment = false;
            hasMyComment = false;
            fewComments = false;
        }
        final long averageDirty = dirtyFlags & 0x200L;
        float average;
        boolean fullScore;
        // The average is read only on the enough-comments path. A missing star yields 0.0.
        if (averageDirty != 0x0L) {
            if (mRating != null) {
                star = mRating.getStar();
            }
            if (star != null) {
                average = star.getAverage();
            }
            else {
                average = 0.0f;
            }
            // An exact comparison with 10.0. A perfect score then sets 0x20, so the hint reads
            // "10" rather than "10.0". Any other score sets 0x10.
            fullScore = (average == 10.0);
            if (averageDirty != 0x0L) {
                dirtyFlags |= (fullScore ? 32L : 16L);
            }
        }
        else {
            average = 0.0f;
            fullScore = false;
        }
        // Example: with 5 comments and an average of 8.6, 0x200 and 0x10 are set, so the hint is
        // "8.6".
        String scoreHint = (dirtyFlags & 0x10L) != 0x0L ? "" + average : null;
        if ((0x200L & dirtyFlags) != 0x0L) {
            if (fullScore) {
                scoreHint = "10";
            }
        }
        else {
            scoreHint = null;
        }
        final long bindDirty = dirtyFlags & 0xCL;
        if (bindDirty != 0x0L) {
            // For three or fewer comments the hint becomes a fixed text regardless of the average.
            // For example, 2 comments show that fixed text.
            if (!enoughComments) {
                scoreHint = "评分过少";
            }
        }
        else {
            scoreHint = null;
        }
        if (bindDirty != 0x0L) {
            // The user's own comment goes to the left include and the service comment to the right
            // one. Either may be null.
            this.ratingLeft.setComment(myComment);
            this.ratingRight.setComment(serviceComment);
            BindingAdapters.setVisible(this.commentTitleView, fewComments);
            BindingAdapters.setShow(this.commentContainer, showCommentContainer);
            BindingAdapters.setVisible(this.tipTextView, hasServiceComment);
            BindingAdapters.setVisible(this.editTextView, hasMyComment);
            // The empty layout is shown when the rating reports that a comment exists.
            BindingAdapters.setVisible(this.emptyLayout, existComment);
            BindingAdapters.setVisible(this.moreLayout, enoughComments);
            BindingAdapters.setMarginTopDp(this.scoreHintView, scoreHintMarginTop);
            TextViewBindingAdapter.setText(this.scoreHintView, scoreHint);
            BindingAdapters.setVisible(this.ignoredLayout, notCommented);
            // All five bars receive the same Star, and bindScoreBar decides what each bar shows
            // from it.
            RatingFragment.bindScoreBar(this.progressFirst, star);
            RatingFragment.bindScoreBar(this.progressSecond, star);
            RatingFragment.bindScoreBar(this.progressThird, star);
            RatingFragment.bindScoreBar(this.progressFourth, star);
            RatingFragment.bindScoreBar(this.progressFifth, star);
        }
        // Both includes run their pending work on every pass, even when only their own change bits
        // were dirty.
        ViewDataBinding.executeBindingsOn(this.ratingRight);
        ViewDataBinding.executeBindingsOn(this.ratingLeft);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.ratingRight.hasPendingBindings()) {
            return true;
        }
        if (this.ratingLeft.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the invalidate-all bit and lies inside the 0xC mask, so the next pass
            // recomputes every rating-derived value. The includes are invalidated as well.
            this.dirtyFlags = 8L;
        }
        this.ratingRight.invalidateAll();
        this.ratingLeft.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field ids 0 and 1 are the two observed include bindings. Returning false for any
        // other id means no rebind is scheduled.
        switch (n) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeSecondInclude((RatingCommentItemBinding2)o, n2);
            }
            case 0: {
                return this.onChangeFirstInclude((RatingCommentItemBinding2)o, n2);
            }
        }
    }
    
    private boolean onChangeFirstInclude(final RatingCommentItemBinding2 ratingCommentItemBinding2, final int n) {
        // Only change id 0 is recorded. Any other id returns false and leaves the bits alone.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeSecondInclude(final RatingCommentItemBinding2 ratingCommentItemBinding2, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setRating(final Rating mRating) {
        // The field is written before the bit is set, so the pass triggered by requestRebind reads
        // the new rating.
        this.mRating = mRating;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Observers of property id 11 are notified before the rebind is queued.
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    public GameRatingBinding(final DataBindingComponent d, final View view) {
        // mapBindings walks the inflated tree into a 26-slot array, using INCLUDES for the nested
        // comment rows and VIEW_IDS for views found by id.
        this(d, view, ViewDataBinding.mapBindings(d, view, 26, GameRatingBinding.INCLUDES, GameRatingBinding.VIEW_IDS));
    }
    
    private GameRatingBinding(final DataBindingComponent d, final View view, final Object[] array) {
        // A local field count of 2 matches the two observed includes. Slots 15 and 16 are the
        // comment rows, and slots 4 to 8 are the score bars.
        super(d, view, 2, (TextView)array[23], (TextView)array[24], (RatingCommentItemBinding2)array[16], (RatingCommentItemBinding2)array[15], (LinearLayout)array[17], (LinearLayout)array[18], (ProgressBar)array[4], (ProgressBar)array[5], (ProgressBar)array[8], (ProgressBar)array[6], (ProgressBar)array[7], (TextView)array[25], (ImageView)array[22], (TextView)array[20], (ImageView)array[19], (TextView)array[21]);
        // All bits start set, but invalidateAll below replaces them with 8.
        this.dirtyFlags = -1L;
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding.
        this.setContainedBinding(this.ratingLeft);
        this.setContainedBinding(this.ratingRight);
        (this.rootLayout = (LinearLayout)array[0]).setTag((Object)null);
        this.commentTitleView = (TextView)array[1];
        (this.commentTitleView).setTag((Object)null);
        this.commentContainer = (ConstraintLayout)array[10];
        (this.commentContainer).setTag((Object)null);
        (this.commentsBlock = (LinearLayout)array[11]).setTag((Object)null);
        this.tipTextView = (TextView)array[12];
        (this.tipTextView).setTag((Object)null);
        this.editTextView = (TextView)array[13];
        (this.editTextView).setTag((Object)null);
        (this.emptyLayout = (RelativeLayout)array[14]).setTag((Object)null);
        (this.moreLayout = (LinearLayout)array[2]).setTag((Object)null);
        (this.scoreHintView = (TextView)array[3]).setTag((Object)null);
        (this.ignoredLayout = (LinearLayout)array[9]).setTag((Object)null);
        this.progressFirst.setTag((Object)null);
        this.progressSecond.setTag((Object)null);
        this.progressThird.setTag((Object)null);
        this.progressFourth.setTag((Object)null);
        this.progressFifth.setTag((Object)null);
        // Stores this binding on the root view so the framework can find it from that view later.
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    static {
        // Slot 11 (the comments block) contains two copies of rating_comment_item, mapped to slots
        // 15 and 16.
        INCLUDES = new ViewDataBinding.IncludedLayouts(26);
        GameRatingBinding.INCLUDES.setIncludes(11, new String[] { "rating_comment_item", "rating_comment_item" }, new int[] { 15, 16 }, new int[] { com.ghyx.game.R.layout.rating_comment_item, com.ghyx.game.R.layout.rating_comment_item });
        (VIEW_IDS = new SparseIntArray()).put(com.ghyx.game.R.id.rating_amway_btn, 17);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.rating_edit_btn, 18);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.stopServerTopIcon, 19);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.stopServerTitleTv, 20);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.stopServerTv, 21);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.stopServerIv, 22);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.all_comment_bar, 23);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.filter, 24);
        GameRatingBinding.VIEW_IDS.put(com.ghyx.game.R.id.sort, 25);
    }
}
