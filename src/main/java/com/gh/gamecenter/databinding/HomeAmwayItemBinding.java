package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.ghyx.game.R;

/**
 * Base binding for a home recommendation-comment card. It exposes its author, game, rating,
 * screenshots, reply, like and time views, and holds the bound AmwayCommentEntity.
 */
public abstract class HomeAmwayItemBinding extends ViewDataBinding {
    public final ImageView badgeView;
    public final TextView authorView;
    public final TextView commentView;
    public final View divider;
    public final GameIconView gameIcon;
    public final TextView likeView;
    public final MaterialRatingBar ratingBar;
    public final ConstraintLayout rootLayout;
    public final SimpleDraweeView screenshotOne;
    public final RelativeLayout screenshotContainer;
    public final SimpleDraweeView screenshotThree;
    public final SimpleDraweeView screenshotTwo;
    public final TextView scoreView;
    public final TextView replyView;
    public final TextView timeView;
    public final TextView titleView;
    protected AmwayCommentEntity amwayComment;

    /**
     * The parameter order is fixed by the generated Impl constructor that calls this, not by the
     * field order above. Reordering one side without the other swaps views of the same type.
     */
    protected HomeAmwayItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, View divider, ImageView badgeView, TextView commentView
        , TextView timeView, GameIconView gameIcon, TextView replyView, TextView likeView
        , ConstraintLayout rootLayout, TextView scoreView, MaterialRatingBar ratingBar
        , SimpleDraweeView screenshotOne, SimpleDraweeView screenshotTwo, SimpleDraweeView screenshotThree, RelativeLayout screenshotContainer
        , TextView authorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.badgeView = badgeView;
        this.commentView = commentView;
        this.timeView = timeView;
        this.gameIcon = gameIcon;
        this.replyView = replyView;
        this.likeView = likeView;
        this.rootLayout = rootLayout;
        this.scoreView = scoreView;
        this.ratingBar = ratingBar;
        this.screenshotOne = screenshotOne;
        this.screenshotTwo = screenshotTwo;
        this.screenshotThree = screenshotThree;
        this.screenshotContainer = screenshotContainer;
        this.authorView = authorView;
    }
    /**
     * Setting the comment refreshes the card's bound views on the next binding pass.
     */
    public abstract void setAmwayComment(AmwayCommentEntity amwayComment);

    public static HomeAmwayItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeAmwayItemBinding bind(View view, Object component) {
        // The view must come from the home_amway_item layout, since the result is cast to this
        // type.
        return (HomeAmwayItemBinding)bind(component, view, R.layout.home_amway_item);
    }

}
