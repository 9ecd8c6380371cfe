package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

/**
 * Base binding for a sub-category item, holding the name and icon views plus the bound category.
 */
public abstract class SubCategoryItemBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final TextView nameTv;

    public final ImageView iconIv;

    /**
     * The concrete binding reads this field when binding the views.
     */
    protected CategoryEntity mCategory;

    protected SubCategoryItemBinding(Object bindingComponent, View root,
                                     int localFieldCount, RelativeLayout rootLayout, TextView nameTv, ImageView iconIv) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameTv = nameTv;
        this.iconIv = iconIv;
    }

    /**
     * Subclasses store the category and schedule a rebind.
     */
    public abstract void setCategory(CategoryEntity category);

    /**
     * Inflates with the default component and no parent.
     */
    public static SubCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubCategoryItemBinding inflateWithComponent(LayoutInflater inflater,
                                                              Object bindingComponent) {
        // A null parent with attach set to false means the caller must add the root to a view
        // tree.
        return (SubCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_category_item,
                null, false, bindingComponent);
    }
}
