package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.DetectionObjectEntity;
import com.ghyx.game.R;

/**
 * Abstract binding for the package check item. Subclasses implement setDetectionObject.
 */
public abstract class PackageCheckItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  protected DetectionObjectEntity mDetectionObject;

  protected PackageCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  public abstract void setDetectionObject(@Nullable DetectionObjectEntity detectionObject);

  /**
   * Uses the app's default DataBindingComponent.
   */
  public static PackageCheckItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackageCheckItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds against the package_check_item layout id. The view must come from that layout for the
    // cast to the result type to hold.
    return (PackageCheckItemBinding)bind(bindingComponent, view, R.layout.package_check_item);
  }
}
