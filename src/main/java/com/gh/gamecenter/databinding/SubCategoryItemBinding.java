/*
 * Declares a binding for the sub_category_item layout with a root layout, a name view and a
 * selected-mark image, and holds one CategoryEntity. Subclasses implement setCategory, and
 * getCategory returns the stored value. The inflate and bind overloads all use the same layout id;
 * they differ only in the parent, the attach flag and the binding component passed. Without an
 * explicit component they use the default one.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class SubCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectedIv;


    protected CategoryEntity mCategory;

  protected SubCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView nameTv, ImageView selectedIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameTv = nameTv;
    this.selectedIv = selectedIv;
  }

    /**
     * Implementations are expected to store into mCategory, which getCategory returns.
     */
    public abstract void setCategory(CategoryEntity category);

    public static SubCategoryItemBinding inflate(LayoutInflater inflater) {
        // Same result as inflate(inflater, component) with the default component: no parent, not
        // attached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubCategoryItemBinding inflateWithComponent(LayoutInflater inflater,
                                                              Object bindingComponent) {
        // A null parent means the root gets no layout parameters from a parent until the caller
        // adds it.
        return (SubCategoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sub_category_item,
                null, false, bindingComponent);
    }
  @Nullable
  public CategoryEntity getCategory() {
    // Null until setCategory has stored a value.
    return mCategory;
  }

  @NonNull
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters; attachToRoot decides whether the view is also added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SubCategoryItemBinding>inflateInternal(inflater, R.layout.sub_category_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Does the same as inflateWithComponent, through the typed inflateInternal call.
    return ViewDataBinding.<SubCategoryItemBinding>inflateInternal(inflater, R.layout.sub_category_item, null, false, component);
  }

  public static SubCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view's binding belongs to another layout.
    return (SubCategoryItemBinding) bind(component, view, R.layout.sub_category_item);
  }
}
