package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.SidebarsEntity;

/**
 * Base binding for a sidebar row with title, icon and arrow views.
 */
public abstract class SidebarItemBinding extends ViewDataBinding {

    public final TextView titleTv;

    public final ImageView iconIv;

    public final ImageView arrowIv;

    /**
     * Holds the entity that the concrete binding reads.
     */
    protected SidebarsEntity.SidebarEntity mSidebar;

    protected SidebarItemBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView titleTv, ImageView iconIv, ImageView arrowIv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
        this.iconIv = iconIv;
        this.arrowIv = arrowIv;
    }

    /**
     * Implementations store the sidebar and request a rebind.
     */
    public abstract void setSidebar(SidebarsEntity.SidebarEntity sidebar);
}
