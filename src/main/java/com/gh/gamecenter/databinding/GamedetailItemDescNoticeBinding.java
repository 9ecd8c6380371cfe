package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the notice row on the game detail page: an optional icon, a marquee notice and an
 * optional arrow.
 */
public abstract class GamedetailItemDescNoticeBinding extends ViewDataBinding {
    /**
     * These are set through the abstract setters; a null Boolean or Integer is treated as false or
     * 0 when bound.
     */
    protected Integer mArrowResId;
    protected Boolean mShowArrow;
    protected Boolean mShowIcon;
    protected Integer mIconResId;

    protected GamedetailItemDescNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              android.widget.ImageView arrowIv, android.widget.RelativeLayout container,
                                              com.gh.common.view.MarqueeView gamedetailItemNotice, android.widget.ImageView iconIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIv = arrowIv;
        this.container = container;
        this.gamedetailItemNotice = gamedetailItemNotice;
        this.iconIv = iconIv;
    }

    public final android.widget.ImageView arrowIv;

    public final android.widget.RelativeLayout container;

    public final com.gh.common.view.MarqueeView gamedetailItemNotice;

    public final android.widget.ImageView iconIv;

    public abstract void setArrowResId(Integer arrowResId);

    public abstract void setShowArrow(Boolean showArrow);

    public abstract void setShowIcon(Boolean showIcon);

    public abstract void setIconResId(Integer iconResId);

}
