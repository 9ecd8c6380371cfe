/*
 * Abstract data-binding holder for a layout with a left and a right TextView, both kept as public
 * final fields once the base constructor has received the binding component, root and local field
 * count.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView rightTv;

  protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftTv, TextView rightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTv = leftTv;
    this.rightTv = rightTv;
  }
}
