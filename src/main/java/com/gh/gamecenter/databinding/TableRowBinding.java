/*
 * Wraps a view that must be a TableRow and keeps no view references: null throws a
 * NullPointerException named rootView, and any other view type fails the cast.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TableRow;

import androidx.annotation.NonNull;

public final class TableRowBinding {
  private TableRowBinding(@NonNull TableRow rootView) {
  }

  @NonNull
  public static TableRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TableRowBinding((TableRow) rootView);
  }
}
