/*
 * Looks up the single title TextView of the item_filter layout by id and wraps it with the
 * RelativeLayout root. inflate inflates the layout and optionally attaches it before calling bind.
 * bind throws a NullPointerException naming the id when the view is missing.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ghyx.game.R;

public final class ItemFilterBinding {
  private final RelativeLayout rootView;

  public final TextView titleTv;

  private ItemFilterBinding(RelativeLayout rootView, TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent only supplies layout params. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFilterBinding bind(View rootView) {
    int id;
    // Breaking out of this block skips the return and builds the missing-id message from id.
    missingId: {
      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemFilterBinding((RelativeLayout) rootView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
