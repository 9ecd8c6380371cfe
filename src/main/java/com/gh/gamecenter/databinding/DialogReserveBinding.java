/*
 * Abstract binding that holds the more, recyclerView and title views of a dialog layout as public
 * final fields, each set once by the constructor from the subclass's bindings array.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
public abstract class DialogReserveBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  protected DialogReserveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView more, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.recyclerView = recyclerView;
    this.title = title;
  }
}
