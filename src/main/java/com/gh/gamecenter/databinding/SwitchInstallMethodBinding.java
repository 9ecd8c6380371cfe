/*
 * View holder for the fragment_switch_install_method layout. It offers a default and a browser
 * install option, each with a container, hint and icon, plus a confirm button and a nested toolbar
 * binding. inflate builds the tree without attaching it, adds it to the parent when asked, then
 * calls bind. bind looks up nine views by id in a fixed order and throws a NullPointerException
 * naming the first missing one. The toolbar view is wrapped by ToolbarBinding.bind before the
 * holder is built, and bind also requires hintTv to be present.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ghyx.game.R;

public final class SwitchInstallMethodBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout browserContainer;

  @NonNull
  public final TextView browserHintTv;

  @NonNull
  public final ImageView browserInstallIv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final RelativeLayout defaultContainer;

  @NonNull
  public final TextView defaultHintTv;

  @NonNull
  public final ImageView defaultInstallIv;

  /**
   * A nested holder rather than a view; the toolbar's children are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  private SwitchInstallMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout browserContainer, @NonNull TextView browserHintTv,
      @NonNull ImageView browserInstallIv, @NonNull TextView confirmBtn,
      @NonNull RelativeLayout defaultContainer, @NonNull TextView defaultHintTv,
      @NonNull ImageView defaultInstallIv, @NonNull TextView hintTv,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.browserContainer = browserContainer;
    this.browserHintTv = browserHintTv;
    this.browserInstallIv = browserInstallIv;
    this.confirmBtn = confirmBtn;
    this.defaultContainer = defaultContainer;
    this.defaultHintTv = defaultHintTv;
    this.defaultInstallIv = defaultInstallIv;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchInstallMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchInstallMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view is added only by the explicit addView below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_switch_install_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchInstallMethodBinding bind(@NonNull View rootView) {
    // Records the id under lookup, so the error path can report it.
    int id;
    missingId: {
      id = R.id.browserContainer;
      RelativeLayout browserContainer = rootView.findViewById(id);
      if (browserContainer == null) {
        break missingId;
      }

      id = R.id.browserHintTv;
      TextView browserHintTv = rootView.findViewById(id);
      if (browserHintTv == null) {
        break missingId;
      }

      id = R.id.browserInstallIv;
      ImageView browserInstallIv = rootView.findViewById(id);
      if (browserInstallIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.defaultContainer;
      RelativeLayout defaultContainer = rootView.findViewById(id);
      if (defaultContainer == null) {
        break missingId;
      }

      id = R.id.defaultHintTv;
      TextView defaultHintTv = rootView.findViewById(id);
      if (defaultHintTv == null) {
        break missingId;
      }

      id = R.id.defaultInstallIv;
      ImageView defaultInstallIv = rootView.findViewById(id);
      if (defaultInstallIv == null) {
        break missingId;
      }

      id = R.id.hintTv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapping happens only after the toolbar view is found, so a missing toolbar id is reported
      // here and never reaches ToolbarBinding.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SwitchInstallMethodBinding((ConstraintLayout) rootView, browserContainer,
          browserHintTv, browserInstallIv, confirmBtn, defaultContainer, defaultHintTv,
          defaultInstallIv, hintTv, toolbarBinding);
    }
    // Reached only via break; the message names the resource of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
