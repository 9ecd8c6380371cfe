/*
 * Abstract binding for a category row with a header, a sub-category area and an expandable part
 * next to a toggle image. It holds two variables, a CategoryEntity and a source string, which are
 * set through abstract setters that the concrete binding implements; the getters return the last
 * stored values. Static methods inflate the category layout or bind an existing view through
 * ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.CategoryEntity;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ItemCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerCategory;

  /**
   * Held for callers; no expression in this binding writes to it.
   */
  @NonNull
  public final ExpandableLayout expandableContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout containerSubCategory;

  @NonNull
  public final LinearLayout unexpandableContainer;

  @NonNull
  public final ImageView ivToggle;


    /**
     * mCategory feeds the icon and name, and together with mSource it is read when the header is
     * clicked.
     */
    protected CategoryEntity mCategory;
    protected String mSource;

  protected ItemCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerCategory, ExpandableLayout expandableContainer,
      LinearLayout headerContainer, LinearLayout containerSubCategory,
      LinearLayout unexpandableContainer, ImageView ivToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCategory = containerCategory;
    this.expandableContainer = expandableContainer;
    this.headerContainer = headerContainer;
    this.containerSubCategory = containerSubCategory;
    this.unexpandableContainer = unexpandableContainer;
    this.ivToggle = ivToggle;
  }
    public abstract void setCategory(@Nullable CategoryEntity category);

    public abstract void setSource(@Nullable String source);

  @Nullable
  public com.gh.gamecenter.entity.CategoryEntity getCategory() {
    return mCategory;
  }

  @Nullable
  public java.lang.String getSource() {
    return mSource;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root to a container.
    return ViewDataBinding.<ItemCategoryBinding>inflateInternal(inflater, R.layout.item_category, null, false, component);
  }

  public static ItemCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the category layout; the result is cast to this type.
    return (ItemCategoryBinding) bind(component, view, R.layout.item_category);
  }
}
