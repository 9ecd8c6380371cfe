package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ApkEntity;

/**
 * Binding for one row of version info: platform, version and release time, taken from an apk
 * entity.
 */
public abstract class ImprintContentItemBinding extends ViewDataBinding {
  protected ApkEntity mApkEntity;

  protected String mPlatformName;

  public final TextView platformText;

  public final TextView releaseTimeText;

  public final TextView versionText;

  protected ImprintContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView platformText, TextView releaseTimeText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.platformText = platformText;
    this.releaseTimeText = releaseTimeText;
    this.versionText = versionText;
  }

  public abstract void setApkEntity(ApkEntity apkEntity);

  /**
   * The platform name is passed in separately because the apk entity does not supply it here.
   */
  public abstract void setPlatformName(String platformName);
}
