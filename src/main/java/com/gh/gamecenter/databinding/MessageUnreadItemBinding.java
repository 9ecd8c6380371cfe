package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.MessageUnreadEntity;

/**
 * Base binding for three badge columns. Only the three containers are kept as fields; the
 * guidelines, badges and counts passed in are not stored.
 */
public abstract class MessageUnreadItemBinding extends ViewDataBinding {

    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    protected MessageUnreadEntity entity;

    protected MessageUnreadItemBinding(Object bindingComponent, View root_view, int localFieldCount,
                                       Guideline firstBadgeCenter,
                                       Guideline secondBadgeCenter,
                                       Guideline thirdBadgeCenter,
                                       ConstraintLayout firstLayout,
                                       ImageView firstBadge,
                                       TextView firstCount,
                                       ConstraintLayout secondLayout,
                                       ImageView secondBadge,
                                       TextView secondCount,
                                       ConstraintLayout thirdLayout,
                                       ImageView thirdBadge,
                                       TextView thirdCount
                                    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;

    }
    /**
     * The item may be set only through a subclass, which decides how it is rendered.
     */
    public abstract void setMessageUnread(MessageUnreadEntity item);

}
