/*
 * Exposes the title and content TextViews of the activity_help_detail layout. It also finds the
 * binding attached to an inflated view of that layout.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class HelpDetailBinding extends ViewDataBinding
{
    public final TextView contentTv;
    public final TextView titleTv;
    
    protected HelpDetailBinding(final Object o, final View view, final int n, final TextView titleTv, final TextView contentTv) {
        super(o, view, n);
        this.titleTv = titleTv;
        this.contentTv = contentTv;
    }
    
    /**
     * Supplies the library's default component and otherwise matches bindWithComponent.
     */
    public static HelpDetailBinding bind(final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HelpDetailBinding bindWithComponent(final View view, final Object o) {
        // Asks the library for the binding of activity_help_detail, so the view must come from
        // that layout for the cast to hold.
        return (HelpDetailBinding)ViewDataBinding.bind(o, view, R.layout.activity_help_detail);
    }
}
