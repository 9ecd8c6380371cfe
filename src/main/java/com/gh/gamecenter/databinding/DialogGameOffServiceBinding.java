/*
 * Inflates or wraps a dialog layout rooted in a FrameLayout and exposes its container and three
 * text views. Both inflate overloads end in bind, which looks the children up by id in a fixed
 * order. bind throws a NullPointerException naming the first child that is absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ghyx.game.R;

public final class DialogGameOffServiceBinding {
  private final FrameLayout rootView;

  public final LinearLayout containerLayout;

  public final TextView contentText;

  public final TextView okText;

  public final TextView titleText;

  private DialogGameOffServiceBinding(FrameLayout rootView, LinearLayout containerLayout,
      TextView contentText, TextView okText, TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentText = contentText;
    this.okText = okText;
    this.titleText = titleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogGameOffServiceBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static DialogGameOffServiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view separately keeps root pointing at the
    // layout's own root, not the parent; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_game_off_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGameOffServiceBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // A null lookup breaks out of this block with id still holding the missing view's id.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.okTv;
      TextView okTv = rootView.findViewById(id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Reaching this line means all four views exist; the cast expects the root to be a
      // FrameLayout.
      return new DialogGameOffServiceBinding((FrameLayout) rootView, container, contentTv, okTv,
          titleTv);
    }
    // Turns the failing numeric id into its resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
