/*
 * Abstract data-binding base with no fields or methods of its own; its constructor only forwards
 * the component, root and local field count to ViewDataBinding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
