package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.HomeSlide;
import com.ghyx.game.R;

/**
 * Abstract binding for a home slide list item. The footer is a nested binding, not a plain view.
 */
public abstract class HomeSlideListItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @NonNull
    public final GameIconItemBinding5 slideFooter;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView tag;

    @Bindable
    protected HomeSlide mSlide;

    protected HomeSlideListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, TextView title, GameIconItemBinding5 slideFooter, SimpleDraweeView image, TextView subtitle, TextView tag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.title = title;
        this.slideFooter = slideFooter;
        this.image = image;
        this.subtitle = subtitle;
        this.tag = tag;
    }

    public abstract void setSlide(@Nullable HomeSlide slide);

    /**
     * Binds an existing view using the default binding component.
     */
    public static HomeSlideListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from home_slide_list_item. The cast assumes that layout
     * produced it.
     */
    @Deprecated
    public static HomeSlideListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HomeSlideListItemBinding)bind(bindingComponent, view, R.layout.home_slide_list_item);
    }
}
