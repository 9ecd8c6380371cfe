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

/**
 * Binds a category row with an expandable list of subcategories. The category and the source are
 * both inputs to the click action.
 */
public abstract class ItemCategoryBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout categoryContainer;
    @NonNull
    public final ExpandableLayout expandableContainer;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final LinearLayout subCategoryContainer;
    @NonNull
    public final LinearLayout unexpandableContainer;
    @NonNull
    public final ImageView toggleIcon;
    /**
     * Read again at click time, and not copied during bind, so a click uses the values that are
     * set at that moment.
     */
    protected CategoryEntity mCategory;
    protected String mSource;

    /**
     * The containers and the toggle icon have no binding expressions. The code that holds the
     * binding fills and expands them.
     */
    protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout categoryContainer, ExpandableLayout expandableContainer
        , LinearLayout headerContainer, LinearLayout subCategoryContainer
        , LinearLayout unexpandableContainer, ImageView toggleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryContainer = categoryContainer;
        this.expandableContainer = expandableContainer;
        this.headerContainer = headerContainer;
        this.subCategoryContainer = subCategoryContainer;
        this.unexpandableContainer = unexpandableContainer;
        this.toggleIcon = toggleIcon;
    }
    /**
     * Marks the name and icon as dirty. Calling it alone does not reset the click listener.
     */
    public abstract void setCategory(@Nullable CategoryEntity category);

    /**
     * Changing the source does not touch any view. It only changes the argument used when the
     * header is clicked.
     */
    public abstract void setSource(@Nullable String source);

}
