package com.gh.gamecenter.databinding;

import android.view.View;

import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.ghyx.game.R;

/**
 * Base binding for a special-column search item. It holds the five views as public fields and
 * declares the single bound variable.
 */
public abstract class CommunitySearchSpecialColummItemBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView descriptionText;
    public final com.facebook.drawee.view.SimpleDraweeView iconView;
    public final android.widget.TextView titleView;
    public final android.widget.TextView skipView;
    public final android.widget.TextView nameView;
    /**
     * Subclasses read this value in executeBindings. It may be null until setHottestEntity is
     * called.
     */
    protected SearchHottestEntity mHottestEntity;

    /**
     * The order of the view arguments must match the casts passed in by the implementing subclass.
     */
    protected CommunitySearchSpecialColummItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView descriptionText
        , com.facebook.drawee.view.SimpleDraweeView iconView
        , android.widget.TextView titleView
        , android.widget.TextView skipView
        , android.widget.TextView nameView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.iconView = iconView;
        this.titleView = titleView;
        this.skipView = skipView;
        this.nameView = nameView;
    }
    public abstract void setHottestEntity(SearchHottestEntity HottestEntity);

    public static CommunitySearchSpecialColummItemBinding bind(View view) {
        // Binds the view with the default binding component and checks it against the
        // special-column item layout.
        return inflate(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunitySearchSpecialColummItemBinding inflate(View view, Object component) {
        return (CommunitySearchSpecialColummItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.community_search_special_columm_item);
    }


}
