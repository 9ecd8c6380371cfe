/*
 * Binds a game's rating summary to a layout that holds two nested rating comment item bindings,
 * one for the user's own comment and one for a service comment. setRating stores the Rating, sets
 * bit 0x4 and requests a rebind. executeBindings derives the comment-count thresholds, score text,
 * star bars and section visibility, then hands each nested binding its entity. It finishes by
 * running the pending bindings of both nested layouts. invalidateAll and hasPendingBindings also
 * reach into the two children, so a full refresh or pending check covers the whole tree. Changes
 * reported by either child set bits 0x1 or 0x2 through onFieldChange.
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

import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.Star;
import com.gh.gamecenter.gamedetail.rating.RatingFragment;
import com.ghyx.game.R;

public class RatingItemBindingImpl extends RatingItemBinding  {

    /**
     * 26 is the size of the bindings array; the includes registered below take slots 15 and 16
     * inside the view at slot 11.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(26);
    private static final SparseIntArray viewIdMap;
    // 0x1: myComment, 0x2: serviceComment, 0x4: rating, 0x8: everything invalidated
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView lowCommentCountText;
    private final ConstraintLayout commentContainer;
    private final LinearLayout commentItemsLayout;
    private final TextView serviceCommentTitle;
    private final TextView myCommentTitle;
    private final RelativeLayout allCommentLayout;
    private final LinearLayout starBarsLayout;
    private final TextView scoreView;
    private final LinearLayout rateActionLayout;

    static {
        // Both includes inflate the same rating_comment_item layout, giving the two nested
        // RatingCommentItemBinding instances passed to the super constructor.
        includedLayouts.setIncludes(11,
            new String[] {"rating_comment_item", "rating_comment_item"},
            new int[] {15, 16},
            new int[] {R.layout.rating_comment_item, R.layout.rating_comment_item});
        viewIdMap = new SparseIntArray();
        // These views have ids but no bound expressions, so they are mapped to slots 17 to 25 for
        // mapBindings to find.
        viewIdMap.put(com.ghyx.game.R.id.rating_amway_btn, 17);
        viewIdMap.put(com.ghyx.game.R.id.rating_edit_btn, 18);
        viewIdMap.put(com.ghyx.game.R.id.stopServerTopIcon, 19);
        viewIdMap.put(com.ghyx.game.R.id.stopServerTitleTv, 20);
        viewIdMap.put(com.ghyx.game.R.id.stopServerTv, 21);
        viewIdMap.put(com.ghyx.game.R.id.stopServerIv, 22);
        viewIdMap.put(com.ghyx.game.R.id.all_comment_bar, 23);
        viewIdMap.put(R.id.filter, 24);
        viewIdMap.put(com.ghyx.game.R.id.sort, 25);
    }

    public RatingItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includedLayouts, viewIdMap));
    }

    private RatingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two local observed fields, matching localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (RatingCommentItemBinding) bindings[16]
            , (RatingCommentItemBinding) bindings[15]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (ProgressBar) bindings[4]
            , (ProgressBar) bindings[5]
            , (ProgressBar) bindings[8]
            , (ProgressBar) bindings[6]
            , (ProgressBar) bindings[7]
            , (TextView) bindings[25]
            , (ImageView) bindings[22]
            , (TextView) bindings[20]
            , (ImageView) bindings[19]
            , (TextView) bindings[21]
            );
        // These ten views get bound values but are kept only privately here, while the star bars
        // and other views live in the superclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lowCommentCountText = (TextView) bindings[1];
        this.lowCommentCountText.setTag(null);
        this.commentContainer = (ConstraintLayout) bindings[10];
        this.commentContainer.setTag(null);
        this.commentItemsLayout = (LinearLayout) bindings[11];
        this.commentItemsLayout.setTag(null);
        this.serviceCommentTitle = (TextView) bindings[12];
        this.serviceCommentTitle.setTag(null);
        this.myCommentTitle = (TextView) bindings[13];
        this.myCommentTitle.setTag(null);
        this.allCommentLayout = (RelativeLayout) bindings[14];
        this.allCommentLayout.setTag(null);
        this.starBarsLayout = (LinearLayout) bindings[2];
        this.starBarsLayout.setTag(null);
        this.scoreView = (TextView) bindings[3];
        this.scoreView.setTag(null);
        this.rateActionLayout = (LinearLayout) bindings[9];
        this.rateActionLayout.setTag(null);
        this.starBar1.setTag(null);
        this.starBar2.setTag(null);
        this.starBar3.setTag(null);
        this.starBar4.setTag(null);
        this.starBar5.setTag(null);
        setRootTag(root);
        // Schedules the first full bind with flag 0x8, which satisfies the 0xc mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated too, so a full refresh also redraws both comment
        // items.
        serviceComment.invalidateAll();
        myComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock; the children are checked outside it, and any
        // of the three with pending work returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (serviceComment.hasPendingBindings()) {
            return true;
        }
        if (myComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setRating(Rating Rating) {
        this.mRating = Rating;
        synchronized(this) {
            // Bit 0x4 marks a new Rating; it is one of the two bits in the 0xc mask that
            // executeBindings uses to rebind this layout's own views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.gh.gamecenter.BR.rating);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.rating == variableId) {
            setRating((Rating) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is myComment and 1 is serviceComment, as routed below.
        switch (localFieldId) {
            case 0 :
                return onChangeMyComment((RatingCommentItemBinding) object, fieldId);
            case 1 :
                return onChangeServiceComment((RatingCommentItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMyComment(RatingCommentItemBinding MyComment, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 from a nested binding marks this layout dirty; other ids are ignored
            // and return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeServiceComment(RatingCommentItemBinding ServiceComment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Rating rating = mRating;
        // 0xc covers a new Rating (0x4) or full invalidation (0x8); bits 0x1 and 0x2 from the
        // children alone do not rebind this layout's views.
        long ratingDirty = dirtyFlags & 0xcL;
        boolean averageIsTen = false;
        boolean existComment;
        boolean showComment;
        boolean hasMyComment;
        boolean fewComments;
        boolean enoughComments;
        int scoreSpacing;
        boolean notCommented;
        RatingComment serviceCommentEntity;
        boolean hasServiceComment;
        RatingComment myCommentEntity;
        Star star;
        if (ratingDirty != 0) {
            boolean ignoreComment;
            MeEntity me;
            int commentCount;
            // A null Rating binds as zero comments: enoughComments false, no nested entities, and
            // notCommented true because me is null.
            if (rating != null) {
                ignoreComment = rating.getIgnoreComment();
                star = rating.getStar();
                myCommentEntity = rating.getMyComment();
                commentCount = rating.getCommentCount();
                serviceCommentEntity = rating.getServiceComment();
                me = rating.getMe();
                existComment = rating.isExistComment();
            } else {
                commentCount = 0;
                ignoreComment = false;
                myCommentEntity = null;
                star = null;
                serviceCommentEntity = null;
                me = null;
                existComment = false;
            }
            showComment = !ignoreComment;
            hasMyComment = myCommentEntity != null;
            // The threshold is 3: a count of 3 shows the low-count text and hides the star bars,
            // while a count of 4 does the reverse.
            fewComments = commentCount <= 3;
            enoughComments = commentCount > 3;
            hasServiceComment = serviceCommentEntity != null;
            if (ratingDirty != 0) {
                if (enoughComments) {
                    // Bit 0x200 enables the average computation below; 0x40 and 0x100 mark the
                    // low-count branch.
                    dirtyFlags = dirtyFlags | 0x80L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
            }
            boolean commented = me != null ? me.isCommented() : false;
            // The score view gets spacing 18 above the threshold and 8 at or below it.
            scoreSpacing = enoughComments ? 18 : 8;
            notCommented = !commented;
        } else {
            enoughComments = false;
            notCommented = false;
            scoreSpacing = 0;
            myCommentEntity = null;
            serviceCommentEntity = null;
            showComment = false;
            star = null;
            hasServiceComment = false;
            existComment = false;
            hasMyComment = false;
            fewComments = false;
        }
        long averageDirty = dirtyFlags & 0x200L;
        float average;
        if (averageDirty != 0) {
            if (rating != null) {
                star = rating.getStar();
            }
            if (star != null) {
                average = star.getAverage();
            } else {
                average = 0.0F;
            }
            // The float average is compared against exactly 10.0; setting bit 0x20 picks the
            // literal "10" over string conversion.
            if (average == 10.0) {
                averageIsTen = true;
            }
            if (averageDirty != 0) {
                if (averageIsTen) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            average = 0.0F;
        }
        // Concatenation gives text such as "8.6" for 8.6f; 10.0f would otherwise print as "10.0",
        // which the branch below replaces with "10".
        String score = (dirtyFlags & 0x10L) != 0 ? "" + average : null;
        if ((dirtyFlags & 0x200L) != 0) {
            if (averageIsTen) {
                score = "10";
            }
        } else {
            score = null;
        }
        long bindDirty = dirtyFlags & 0xcL;
        if (bindDirty != 0) {
            if (!enoughComments) {
                // At three or fewer comments the computed score is discarded in favor of a fixed
                // text label.
                score = "评分过少";
            }
        } else {
            score = null;
        }
        if (bindDirty != 0) {
            // Passing a null entity to a nested binding makes it bind its empty, inactive state.
            myComment.setEntity(myCommentEntity);
            serviceComment.setEntity(serviceCommentEntity);
            BindingAdapters.bindVisibility(this.lowCommentCountText, Boolean.valueOf(fewComments));
            // Comment visibility uses the container variant of the adapter, driven by the inverse
            // of the rating's ignoreComment flag.
            BindingAdapters.bindContainerVisibility(this.commentContainer, Boolean.valueOf(showComment));
            BindingAdapters.bindVisibility(this.serviceCommentTitle, Boolean.valueOf(hasServiceComment));
            BindingAdapters.bindVisibility(this.myCommentTitle, Boolean.valueOf(hasMyComment));
            BindingAdapters.bindVisibility(this.allCommentLayout, Boolean.valueOf(existComment));
            BindingAdapters.bindVisibility(this.starBarsLayout, Boolean.valueOf(enoughComments));
            BindingAdapters.bindSpacing(this.scoreView, scoreSpacing);
            TextViewBindingAdapter.setText(this.scoreView, score);
            // The rate action layout shows only when the current user has not commented, including
            // when me is null.
            BindingAdapters.bindVisibility(this.rateActionLayout, Boolean.valueOf(notCommented));
            // Each of the five bars receives the same Star object; the helper decides which value
            // each bar shows.
            RatingFragment.bindStarProgress(this.starBar1, star);
            RatingFragment.bindStarProgress(this.starBar2, star);
            RatingFragment.bindStarProgress(this.starBar3, star);
            RatingFragment.bindStarProgress(this.starBar4, star);
            RatingFragment.bindStarProgress(this.starBar5, star);
        }
        // Runs outside the 0xc guard, so the children's own pending bindings run on every pass,
        // including the entities set just above.
        executeBindingsOn(serviceComment);
        executeBindingsOn(myComment);
    }
}
