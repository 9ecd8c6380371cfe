/*
 * View binding for a layout whose root is itself a TextView, so the root and the textView field
 * are the same view. The inflate helpers inflate the layout and optionally attach it, and bind
 * wraps an existing view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ghyx.game.R;

public final class ItemFilterCommodityCategoryBinding {
  private final TextView rootView;

  public final TextView textView;

  private ItemFilterCommodityCategoryBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public TextView getRoot() {
    return rootView;
  }

  public static ItemFilterCommodityCategoryBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ItemFilterCommodityCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout params. The
    // view is then added by hand only when asked.
    View root = inflater.inflate(R.layout.item_filter_commodity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilterCommodityCategoryBinding bind(View rootView) {
    // A null root fails fast with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;

    return new ItemFilterCommodityCategoryBinding((TextView) rootView, textView);
  }
}
