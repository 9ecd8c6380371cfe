/*
 * Abstract data binding for a community search special-column item that exposes a title, a
 * subtitle and an image view, plus the entity variable that a subclass binds onto them. The static
 * bind helpers look up or create the binding for an inflated community_search_special_columm_item
 * view, using the default binding component unless one is passed in.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.ghyx.game.R;

public abstract class CommunitySearchSpecialColumnItemBinding extends ViewDataBinding {
    public final SimpleDraweeView imageView;
    public final TextView subtitleView;
    public final TextView titleView;
    protected SearchHottestEntity entity;
    
    /**
     * Receives five views from the mapped layout and stores the three that the public fields
     * expose.
     */
    protected CommunitySearchSpecialColumnItemBinding(final Object o, final View view, final int n, final TextView titleView, final SimpleDraweeView imageView, final TextView textView, final TextView textView2, final TextView subtitleView) {
        super(o, view, n);
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }
    
    public static CommunitySearchSpecialColumnItemBinding bind(final View view) {
        // Uses the process-wide default component, so any custom binding adapters set through
        // DataBindingUtil apply.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static CommunitySearchSpecialColumnItemBinding bindWithComponent(final View view, final Object o) {
        // The cast assumes the binding the framework produces for this layout is of this type, so
        // the view passed in must come from that layout.
        return (CommunitySearchSpecialColumnItemBinding)ViewDataBinding.bind(o, view, R.layout.community_search_special_columm_item);
    }
    
    public abstract void setEntity(final SearchHottestEntity p0);
}
