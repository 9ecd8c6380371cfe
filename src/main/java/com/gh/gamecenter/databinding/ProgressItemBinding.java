/*
 * Abstract binding base for a progress row, holding a message TextView and a ProgressBar set once
 * in the constructor; it declares no variables for subclasses to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageView;

  @NonNull
  public final ProgressBar progressBar;

  protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageView = messageView;
    this.progressBar = progressBar;
  }
}
