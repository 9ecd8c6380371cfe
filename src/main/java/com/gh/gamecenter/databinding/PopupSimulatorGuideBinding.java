/*
 * View binding for the popup_simulator_guide layout. Its RelativeLayout root holds a close
 * ImageView and a guide LinearLayout. inflate builds the tree and passes it to bind. bind looks up
 * both children and wraps them with the root; if one is missing, it throws a NullPointerException
 * that names the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

/**
 * A view binding class for views in layout/popup_simulator_guide.xml.
 */
public final class PopupSimulatorGuideBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView popupCloseIv;

  @NonNull
  public final LinearLayout simulatorGuideView;

  private PopupSimulatorGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView popupCloseIv, @NonNull RelativeLayout root,
      @NonNull LinearLayout simulatorGuideView) {
    this.rootView = rootView;
    this.popupCloseIv = popupCloseIv;
    this.simulatorGuideView = simulatorGuideView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSimulatorGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView returns the popup's own root, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_simulator_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSimulatorGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The close button field is looked up under the guideCloseIv id.
      id = R.id.guideCloseIv;
      ImageView popupCloseIv = (ImageView) rootView.findViewById(id);
      if (popupCloseIv == null) {
        break missingId;
      }

      // The root needs no lookup; rootView itself is cast, so a root that is not a RelativeLayout
      // throws ClassCastException before the second id is searched.
      RelativeLayout root = (RelativeLayout) rootView;
      id = R.id.simulatorGuideView;
      LinearLayout simulatorGuideView = (LinearLayout) rootView.findViewById(id);
      if (simulatorGuideView == null) {
        break missingId;
      }

      // root is passed twice: once as the stored root view and once for the constructor's separate
      // root parameter.
      return new PopupSimulatorGuideBinding(root, popupCloseIv,
          root, simulatorGuideView);
    }
    // If simulatorGuideView is absent, id was set to R.id.simulatorGuideView just before the
    // failed lookup, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
