/*
 * Exposes the expandable section, header and content containers and the arrow icon of a category
 * item, and declares setters for its CategoryEntity and title string. It has no inflate or bind
 * method, so an instance is made only through a subclass constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.CategoryEntity;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class CategoryItemBinding extends ViewDataBinding  {

    @NonNull
    public final ExpandableLayout expandableLayout;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView arrowIcon;
    /**
     * mCategory and mTitle hold the values behind setCategory and setTitle. Both start as null,
     * and no getter reads them here.
     */
    protected CategoryEntity mCategory;
    protected String mTitle;

    /**
     * Forwards the component, root and field count to ViewDataBinding before storing the views.
     */
    protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout titleLayout
        , ExpandableLayout expandableLayout
        , LinearLayout headerContainer
        , LinearLayout bodyLayout
        , LinearLayout contentContainer
        , ImageView arrowIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandableLayout = expandableLayout;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.arrowIcon = arrowIcon;
    }
    public abstract void setCategory(@Nullable com.gh.gamecenter.entity.CategoryEntity category);

    public abstract void setTitle(@Nullable String title);

}
