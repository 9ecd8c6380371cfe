/*
 * Abstract data binding for a link item with no view fields. It carries three bindable values, a
 * link entity plus its index and total count, set through abstract setters that subclasses
 * implement.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.LinkEntity;

public abstract class LinkItemBinding2 extends ViewDataBinding {
    protected LinkEntity link;

    /**
     * Boxed Integers, so index and count may be null.
     */
    protected Integer linkIndex;

    protected Integer linkCount;

    protected LinkItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLinkIndex(@Nullable Integer linkIndex);

    public abstract void setLinkCount(@Nullable Integer linkCount);

    public abstract void setLink(@Nullable LinkEntity link);
}
