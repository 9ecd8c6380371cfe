/*
 * Binds fragment_simulator_list by plain id lookup: inflate builds the tree, adds it to a parent
 * when asked, and hands the root to bind. bind requires blankView, list_refresh and list_rv and
 * throws a NullPointerException naming the first one missing; otherwise it builds the binding.
 * Only the root and blankView are kept.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;

/**
 * View binding with a RelativeLayout root. listRefresh and listRv must be present for bind to
 * succeed, but only blankView is kept.
 */
public final class FragmentSimulatorListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so whatever class carries the blankView id is accepted.
   */
  @NonNull
  public final View blankView;

  private FragmentSimulatorListBinding(@NonNull RelativeLayout rootView, @NonNull View blankView,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv) {
    this.rootView = rootView;
    this.blankView = blankView;
  }

  /**
   * Returns the same view that bind received, now typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Not attached to any parent, so layout params declared on the root are not resolved against a
   * container.
   */
  @NonNull
  public static FragmentSimulatorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and adds the view by hand afterwards. When attachToParent is
   * true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentSimulatorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_simulator_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order listed, and the first missing id is the one reported.
   */
  @NonNull
  public static FragmentSimulatorListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blankView;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      // There is no explicit cast, but assigning findViewById's generic result inserts one, so a
      // view of another class with this id fails with ClassCastException here.
      SwipeRefreshLayout listRefresh = rootView.findViewById(id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentSimulatorListBinding((RelativeLayout) rootView, blankView, listRefresh, listRv);
    }
    // Example: with blankView and list_refresh present but list_rv missing, id is R.id.list_rv
    // here, and getResourceName turns it into the entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
