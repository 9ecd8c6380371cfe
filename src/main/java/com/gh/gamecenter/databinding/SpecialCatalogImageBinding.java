/*
 * Abstract data binding for the catalog_image_item layout. A subclass passes the single image view
 * to the constructor and implements setImage to bind a SpecialCatalogEntity.Image. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.catalog_image_item, and the
 * forms without a component fill in DataBindingUtil's default one.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SpecialCatalogEntity;

public abstract class SpecialCatalogImageBinding extends ViewDataBinding {
  public final SimpleDraweeView imageView;

  /**
   * Field for the subclass's setImage; getImage returns it, and it is null until assigned.
   */
  protected SpecialCatalogEntity.Image mImage;

  protected SpecialCatalogImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setImage(SpecialCatalogEntity.Image image);
  @Nullable
  public com.gh.gamecenter.entity.SpecialCatalogEntity.Image getImage() {
    return mImage;
  }

  @NonNull
  public static SpecialCatalogImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated item to root; false leaves it unattached, with root
    // supplying layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialCatalogImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SpecialCatalogImageBinding>inflateInternal(inflater, R.layout.catalog_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialCatalogImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialCatalogImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the caller decides where the root goes.
    return ViewDataBinding.<SpecialCatalogImageBinding>inflateInternal(inflater, R.layout.catalog_image_item, null, false, component);
  }

  public static SpecialCatalogImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialCatalogImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library builds the binding registered for this layout id.
    return (SpecialCatalogImageBinding) bind(component, view, R.layout.catalog_image_item);
  }
}
