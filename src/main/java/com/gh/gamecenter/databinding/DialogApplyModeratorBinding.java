/*
 * View binding for the dialog_apply_moderator layout. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and wraps the root LinearLayout, the
 * confirm text and the description text in a binding. If a child is missing, construction stops
 * with a NullPointerException that names that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

/**
 * A view binding class for views in layout/dialog_apply_moderator.xml.
 */
public final class DialogApplyModeratorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView descTv;

  private DialogApplyModeratorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv, @NonNull TextView descTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.descTv = descTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyModeratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params while still returning the
    // inflated root rather than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_apply_moderator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyModeratorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the first view that was not found.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = (TextView) rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      // The description field is looked up under the desTv id.
      id = R.id.desTv;
      TextView descTv = (TextView) rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; titleTv must also be present, or
      // the block breaks before reaching this line.
      return new DialogApplyModeratorBinding((LinearLayout) rootView, confirmTv, descTv,
          titleTv);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
