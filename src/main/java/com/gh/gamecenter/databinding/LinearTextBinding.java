package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps only the container. firstTv and secondTv are accepted but have no fields, so they cannot
 * be reached through this binding.
 */
public abstract class LinearTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView firstTv, TextView secondTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
