package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SpecialCatalogEntity;

public abstract class SpecialCatalogImageBinding extends ViewDataBinding {
  public final SimpleDraweeView imageView;

  protected SpecialCatalogEntity.Image mImage;

  protected SpecialCatalogImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setImage(SpecialCatalogEntity.Image image);
}
