/*
 * Wraps the dialog_input_url layout, a LinearLayout holding a confirm TextView and a URL EditText,
 * with plain view lookups and no data binding runtime. inflate builds the layout, attaches it if
 * asked, and then hands it to bind. bind finds both views by id and builds the instance, so
 * getRoot and the two public fields are fixed from then on.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class DialogInputUrlBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final EditText urlInput;

  private DialogInputUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmText,
      @NonNull EditText urlInput) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.urlInput = urlInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand only when asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputUrlBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding the failed lookup, so the code
    // after the block names exactly which id was absent. Reaching the return means both views were
    // found.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.reprintUrlEt;
      EditText urlInput = rootView.findViewById(id);
      if (urlInput == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout.
      return new DialogInputUrlBinding((LinearLayout) rootView, confirmText, urlInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
