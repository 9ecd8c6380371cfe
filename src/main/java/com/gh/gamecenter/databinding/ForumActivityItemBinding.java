package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.ForumActivityEntity;

/**
 * Abstract base for forum activity rows; a subclass supplies setActivity and the binding logic.
 */
public abstract class ForumActivityItemBinding extends ViewDataBinding  {

    protected ForumActivityEntity mActivity;

    public final SimpleDraweeView iconView;
    public final View divider;
    public final TextView titleView;
    public final TextView timeView;
    public final TextView countView;

    protected ForumActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView iconView
        , View divider
        , TextView titleView
        , TextView timeView
        , TextView countView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.divider = divider;
        this.titleView = titleView;
        this.timeView = timeView;
        this.countView = countView;
    }
    /**
     * Implementations are expected to store the entity in mActivity and schedule a rebind.
     */
    public abstract void setActivity(ForumActivityEntity Activity);

}
