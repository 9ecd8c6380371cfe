package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.CatalogEntity;

/**
 * Abstract binding for a sub-catalog row. mSubCatalog stays null until setSubCatalog is called.
 */
public abstract class SubCatalogItemBinding extends ViewDataBinding {
  public final ImageView arrowImage;

  public final ImageView iconImage;

  public final TextView nameText;

  protected CatalogEntity.SubCatalogEntity mSubCatalog;

  protected SubCatalogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView iconImage, ImageView arrowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
  }

  public abstract void setSubCatalog(CatalogEntity.SubCatalogEntity subCatalog);
}
