package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

/**
 * Base binding for the header row of the opened-communities list. It has a single title text view.
 */
public abstract class CommunitySelectOpenedHeadItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView titleView;
    /**
     * Holds the title string. It stays null until setTitle is called.
     */
    protected String mTitle;

    protected CommunitySelectOpenedHeadItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setTitle(String Title);

    public static CommunitySelectOpenedHeadItemBinding bind(View view) {
        // Binds the view with the default component and checks it against the header layout.
        return inflate(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunitySelectOpenedHeadItemBinding inflate(View view, Object component) {
        return (CommunitySelectOpenedHeadItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.community_select_opened_head_item);
    }


}
