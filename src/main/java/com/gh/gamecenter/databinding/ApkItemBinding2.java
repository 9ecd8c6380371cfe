/*
 * Abstract data-binding holder for an item layout with three text views: name, size and version. A
 * concrete subclass implements the two abstract setters for a title string and an ApkEntity. The
 * protected @Bindable fields give that subclass a place to keep those values.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ApkEntity;

public abstract class ApkItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView versionTv;

  @Bindable
  protected String mTitle;

  @Bindable
  protected ApkEntity mApkEntity;

  protected ApkItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTv, TextView sizeTv, TextView versionTv) {
    // The base constructor gets the binding component, root and local field count; the data
    // binding base uses that count to size its slots for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
    this.versionTv = versionTv;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setApkEntity(@Nullable ApkEntity apkEntity);
}
