/*
 * Abstract data-binding base that exposes two text views, firstTv and secondTv. A generated
 * subclass passes them to the constructor together with the root and the local field count.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTv;

  @NonNull
  public final TextView secondTv;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstTv, TextView secondTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTv = firstTv;
    this.secondTv = secondTv;
  }
}
