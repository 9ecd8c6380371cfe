package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.LinkEntity;

/**
 * Binding with no views of its own; it holds only variables for the subclass to bind.
 */
public abstract class GamedetailItemImageBinding extends ViewDataBinding {
    /**
     * The subclass reads these when binding, and setting them should request a rebind.
     */
    protected LinkEntity mLink;
    protected Integer mImageResId;
    protected Integer mIconResId;

    protected GamedetailItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLink(LinkEntity link);

    public abstract void setImageResId(Integer imageResId);

    public abstract void setIconResId(Integer iconResId);

}
