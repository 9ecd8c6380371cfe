/*
 * Plain view binding for the dialog_choose_activity layout, with no data-binding variables. bind
 * finds the confirm, container and title views by id and fails fast if any of them is missing.
 * inflate inflates the layout and then delegates to bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ghyx.game.R;

public final class DialogChooseActivityBinding {
  private final FrameLayout root;

  public final TextView confirmText;

  public final FrameLayout container;

  /**
   * titleTv is required to exist by bind, but it is not kept in a field.
   */
  private DialogChooseActivityBinding(FrameLayout root, TextView confirmTv,
      FrameLayout container, TextView titleTv) {
    this.root = root;
    this.confirmText = confirmTv;
    this.container = container;
  }

  public FrameLayout getRoot() {
    return root;
  }

  public static DialogChooseActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view by hand afterwards. That means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogChooseActivityBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching. When any view is absent, the break leaves
    // the block with id still naming that view, and the exception message uses it.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the root view to be a FrameLayout; any other type causes a
      // ClassCastException.
      return new DialogChooseActivityBinding((FrameLayout) rootView, confirmTv, container, titleTv);
    }
    // Converts the failing id into its resource name, so the message names the missing view and
    // not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
