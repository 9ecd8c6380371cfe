/*
 * Assigns mCropImageCustom, checked to be a CropImageCustom, and mStatusBar from the inflated
 * source as required views; unbind does nothing.
 */
package com.gh.gamecenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.CropImageCustom;
import com.ghyx.game.R;

public class CropImageActivity_ViewBinding implements Unbinder {

  public CropImageActivity_ViewBinding(CropImageActivity target, View source) {

    target.mCropImageCustom = Utils.findRequiredViewAsType(source, R.id.cropimage_custom, "field 'mCropImageCustom'", CropImageCustom.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
  }
}
