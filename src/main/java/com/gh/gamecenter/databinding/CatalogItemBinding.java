/*
 * Declares the views of the catalog_item row (name, icon and arrow) and the sub-catalog variable
 * it displays; the concrete subclass supplied through ViewDataBinding applies setSubCatalog to the
 * views. All inflate and bind overloads end in ViewDataBinding for the catalog_item layout, with
 * the default component when none is given.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.CatalogEntity;

/**
 * Abstract binding for a sub-catalog row. mSubCatalog stays null until setSubCatalog is called.
 */
public abstract class CatalogItemBinding extends ViewDataBinding {
  /**
   * Shown or hidden by SubCatalogAdapter directly after binding, outside the data binding
   * expressions.
   */
  public final ImageView arrowImage;

  public final ImageView iconImage;

  public final TextView nameText;

  protected CatalogEntity.SubCatalogEntity mSubCatalog;

  protected CatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView iconImage, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
  }

  /**
   * Implemented by the concrete subclass; callers such as SubCatalogAdapter follow it with
   * executePendingBindings so the views update at once.
   */
  public abstract void setSubCatalog(CatalogEntity.SubCatalogEntity subCatalog);
  @Nullable
  public com.gh.gamecenter.entity.CatalogEntity.SubCatalogEntity getSubCatalog() {
    return mSubCatalog;
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the row is added to root; adapters pass false and let the
    // RecyclerView attach it.
    return ViewDataBinding.<CatalogItemBinding>inflateInternal(inflater, R.layout.catalog_item, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<CatalogItemBinding>inflateInternal(inflater, R.layout.catalog_item, null, false, component);
  }

  public static CatalogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is catalog_item.
    return (CatalogItemBinding) bind(component, view, R.layout.catalog_item);
  }
}
