/*
 * Exposes an image view and an arrow view from sub_catalog_item, and holds a
 * CatalogEntity.SubCatalogEntity that a subclass sets through setSubCatalog. getSubCatalog returns
 * that value, which is null until assigned. The inflate and bind overloads create or wrap the view
 * tree; the short forms use DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.CatalogEntity;

import androidx.annotation.NonNull;
public abstract class SubCatalogItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final ImageView arrowView;

    protected CatalogEntity.SubCatalogEntity mSubCatalog;
    
  /**
   * The views arrive as image then arrow and are fixed in final fields.
   */
  protected SubCatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView, ImageView arrowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.arrowView = arrowView;
  }
    
    /**
     * getSubCatalog reads only mSubCatalog, so it reflects a new value only if the implementation
     * assigns that field.
     */
    public abstract void setSubCatalog(final CatalogEntity.SubCatalogEntity p0);
  @Nullable
  public CatalogEntity.SubCatalogEntity getSubCatalog() {
    return mSubCatalog;
  }

  @NonNull
  public static SubCatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubCatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the item is not added to
    // it.
    return ViewDataBinding.<SubCatalogItemBinding>inflateInternal(inflater, R.layout.sub_catalog_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubCatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, leaving the item detached until a caller adds it.
    return ViewDataBinding.<SubCatalogItemBinding>inflateInternal(inflater, R.layout.sub_catalog_item, null, false, component);
  }

  public static SubCatalogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubCatalogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from sub_catalog_item, whose layout id picks the binding
    // class.
    return (SubCatalogItemBinding) bind(component, view, R.layout.sub_catalog_item);
  }
}
