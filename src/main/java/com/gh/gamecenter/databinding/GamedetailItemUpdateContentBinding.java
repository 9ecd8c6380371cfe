package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the update-content item. It exposes the expand icon, the expand layout and the
 * update text.
 */
public abstract class GamedetailItemUpdateContentBinding extends ViewDataBinding {
    public final ImageView expandIcon;
    public final RelativeLayout expandLayout;
    public final TextView updateText;

    protected GamedetailItemUpdateContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView expandIcon, RelativeLayout expandLayout, TextView updateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandIcon = expandIcon;
        this.expandLayout = expandLayout;
        this.updateText = updateText;
    }
}
