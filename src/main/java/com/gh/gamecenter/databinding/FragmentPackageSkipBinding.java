/*
 * Plain view lookup for the fragment_package_skip layout, without data binding. inflate builds the
 * view tree, and bind checks six required views by id in a fixed order. The first missing view
 * breaks out of the labeled block and causes a NullPointerException that names its id. When all
 * six exist, the root, the list and the toolbar are kept, while the other views are only checked.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.StatusBarView;
import com.ghyx.game.R;

public final class FragmentPackageSkipBinding {
  private final RelativeLayout rootView;

  public final RecyclerView listRv;

  public final Toolbar normalToolbar;

  private FragmentPackageSkipBinding(RelativeLayout rootView,
      RecyclerView listRv, TextView normalTitle, Toolbar normalToolbar,
      StatusBarView statusBar, LinearLayout tips,
      RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.listRv = listRv;
    this.normalToolbar = normalToolbar;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentPackageSkipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters.
    // Attaching is then done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_package_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPackageSkipBinding bind(View rootView) {
    // Holds the id currently being checked, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.list_rv;
      RecyclerView listRv = (RecyclerView) rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.normal_title;
      TextView normalTitle = (TextView) rootView.findViewById(id);
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.normal_toolbar;
      Toolbar normalToolbar = (Toolbar) rootView.findViewById(id);
      if (normalToolbar == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tips;
      LinearLayout tips = (LinearLayout) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = (RelativeLayout) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPackageSkipBinding((RelativeLayout) rootView, listRv, normalTitle,
          normalToolbar, statusBar, tips, titleContainer);
    }
    // Example: if list_rv exists but normal_title does not, id is R.id.normal_title at this point,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
