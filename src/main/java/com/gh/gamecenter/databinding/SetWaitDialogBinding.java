/*
 * Wraps a wait-dialog layout whose root is a LinearLayout holding one message TextView, which bind
 * finds and exposes as waitMessage.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ghyx.game.R;

public final class SetWaitDialogBinding {
  private final LinearLayout rootView;

  public final TextView waitMessage;

  private SetWaitDialogBinding(LinearLayout rootView, TextView waitMessage) {
    this.rootView = rootView;
    this.waitMessage = waitMessage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SetWaitDialogBinding inflate(LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static SetWaitDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added separately when asked, so bind receives the
    // layout's own root; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.set_wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SetWaitDialogBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // With one required view, this block either returns the binding or falls through to report
    // set_wait_message as missing.
    missingId: {
      id = R.id.set_wait_message;
      TextView setWaitMessage = rootView.findViewById(id);
      if (setWaitMessage == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout.
      return new SetWaitDialogBinding((LinearLayout) rootView, setWaitMessage);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
