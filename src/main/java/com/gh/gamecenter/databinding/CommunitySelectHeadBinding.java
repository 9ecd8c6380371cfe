/*
 * Declares a head-item binding with a title view and a text property that subclasses set through
 * setText. bind attaches it to an existing view through the default binding component and the
 * community_select_opened_head_item layout.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class CommunitySelectHeadBinding extends ViewDataBinding {

    public final TextView titleTv;

    protected String mText;

    protected CommunitySelectHeadBinding(Object bindingComponent, View root, int localFieldCount,
                                         TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
    }

    public abstract void setText(String text);

    public static CommunitySelectHeadBinding bind(View root) {
        // Passes the process-wide default component, so callers need not supply one.
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommunitySelectHeadBinding bindWithComponent(View root, Object bindingComponent) {
        // The result is cast to this type, so the view must come from the layout named here.
        return (CommunitySelectHeadBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.community_select_opened_head_item);
    }
}
