/*
 * Declares the abstract data-binding base for the catalog_subject_collection_list_item layout,
 * which exposes its single WrapContentDraweeView. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.WrapContentDraweeView;

import androidx.annotation.NonNull;
/**
 * Binding with the one thumbnail view and no variables.
 */
public abstract class CatalogSubjectCollectionListItemBinding extends ViewDataBinding {
  @NonNull
  public final WrapContentDraweeView thumbnailImage;

  /**
   * Only a concrete subclass calls this, passing the view it found in the inflated layout; the
   * field is final, so the thumbnail reference never changes for this binding.
   */
  protected CatalogSubjectCollectionListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WrapContentDraweeView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static CatalogSubjectCollectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogSubjectCollectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Returns whichever concrete subclass the data-binding runtime maps to this layout; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<CatalogSubjectCollectionListItemBinding>inflateInternal(inflater, R.layout.catalog_subject_collection_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogSubjectCollectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogSubjectCollectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the layout is inflated detached, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<CatalogSubjectCollectionListItemBinding>inflateInternal(inflater, R.layout.catalog_subject_collection_list_item, null, false, component);
  }

  public static CatalogSubjectCollectionListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CatalogSubjectCollectionListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was created for catalog_subject_collection_list_item.
    return (CatalogSubjectCollectionListItemBinding) bind(component, view, R.layout.catalog_subject_collection_list_item);
  }
}
