/*
 * Inflates the fragment_delivery_info layout and checks that its four required children exist,
 * keeping only the LinearLayout root for callers. inflate never attaches during inflation; when
 * asked, it adds the root to the parent afterwards and then hands it to bind. bind either returns
 * a binding or throws a NullPointerException naming the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class DeliveryInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  private DeliveryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout addressContainer, @NonNull View divider,
      @NonNull RelativeLayout prizeContainer, @NonNull RelativeLayout withdrawContainer) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delivery_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryInfoBinding bind(@NonNull View rootView) {
    // Looks up every child view and reports the first id that is missing.
    int id;
    // id always holds the view being checked, so breaking out of the labelled block leaves it
    // naming the missing one. For example, if divider is absent, id is R.id.divider and the
    // message names that resource.
    missingId: {
      id = R.id.addressContainer;
      RelativeLayout addressContainer = rootView.findViewById(R.id.addressContainer);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.prizeContainer;
      RelativeLayout prizeContainer = rootView.findViewById(R.id.prizeContainer);
      if (prizeContainer == null) {
        break missingId;
      }

      id = R.id.withdrawContainer;
      RelativeLayout withdrawContainer = rootView.findViewById(R.id.withdrawContainer);
      if (withdrawContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DeliveryInfoBinding((LinearLayout) rootView, addressContainer, divider,
          prizeContainer, withdrawContainer);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
