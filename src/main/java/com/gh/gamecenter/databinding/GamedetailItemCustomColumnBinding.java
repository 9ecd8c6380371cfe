package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.gamedetail.entity.CustomColumn;

/**
 * Base binding for a custom-column item: it holds the bound views and the variables that the
 * generated subclass reads in executeBindings.
 */
public abstract class GamedetailItemCustomColumnBinding extends ViewDataBinding {
    /**
     * A null column makes every derived view state fall back to null text, so views keyed on a
     * null title or null tags become gone.
     */
    protected CustomColumn mCustomColumn;
    protected Boolean mShowName;
    protected Integer mTopMargin;
    protected Integer mBottomMargin;
    protected Boolean mExpanded;

    /**
     * The argument order must match the casts in the subclass constructor; swapping two views of
     * the same type would compile but bind the wrong views.
     */
    protected GamedetailItemCustomColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                ConstraintLayout container, LinearLayout titleContainer,
                                                SimpleDraweeView iconIv, TextView titleTv,
                                                ExpandTextView descTv, RelativeLayout expandTagsHint,
                                                ImageView linkArrowIv, SimpleDraweeView linkIconIv,
                                                TextView linkTv, SimpleDraweeView nameLinkIv,
                                                ConstraintLayout nameContainer, RecyclerView recyclerview,
                                                TextView tvNameLink, SimpleDraweeView nameIconIv, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleContainer = titleContainer;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.descTv = descTv;
        this.expandTagsHint = expandTagsHint;
        this.linkArrowIv = linkArrowIv;
        this.linkIconIv = linkIconIv;
        this.linkTv = linkTv;
        this.nameLinkIv = nameLinkIv;
        this.nameContainer = nameContainer;
        this.recyclerview = recyclerview;
        this.tvNameLink = tvNameLink;
        this.nameIconIv = nameIconIv;
        this.tvName = tvName;
    }

    public final ConstraintLayout container;

    public final LinearLayout titleContainer;

    public final SimpleDraweeView iconIv;

    public final TextView titleTv;

    public final ExpandTextView descTv;

    public final RelativeLayout expandTagsHint;

    public final ImageView linkArrowIv;

    public final SimpleDraweeView linkIconIv;

    public final TextView linkTv;

    public final SimpleDraweeView nameLinkIv;

    public final ConstraintLayout nameContainer;

    public final RecyclerView recyclerview;

    public final TextView tvNameLink;

    public final SimpleDraweeView nameIconIv;

    public final TextView tvName;

    public abstract void setCustomColumn(CustomColumn customColumn);

    public abstract void setShowName(Boolean showName);

    public abstract void setTopMargin(Integer topMargin);

    public abstract void setBottomMargin(Integer bottomMargin);

    public abstract void setExpanded(Boolean expanded);

}
