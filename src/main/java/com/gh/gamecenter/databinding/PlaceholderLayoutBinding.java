/*
 * Finds the required placeholder frame in an inflated layout and wraps it. If that view is absent,
 * bind throws a NullPointerException carrying the id's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ghyx.game.R;

public final class PlaceholderLayoutBinding {
  public final FrameLayout placeholder;

  private PlaceholderLayoutBinding(RelativeLayout rootView,
      FrameLayout placeholder) {
    this.placeholder = placeholder;
  }

  public static PlaceholderLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.placeholder;
      FrameLayout placeholder = (FrameLayout) rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout but not stored; a root of another type throws
      // ClassCastException.
      return new PlaceholderLayoutBinding((RelativeLayout) rootView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
