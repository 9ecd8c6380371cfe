/*
 * Looks up three required child views in a layout whose root is a RelativeLayout and wraps them,
 * exposing only the flexbox container as a field.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

public final class CategoryListBinding {
  public final FlexboxLayout categoryContainer;

  private CategoryListBinding(RelativeLayout rootView, FlexboxLayout categoryContainer,
      SwipeRefreshLayout listRefresh, RecyclerView listRv) {
    this.categoryContainer = categoryContainer;
  }

  public static CategoryListBinding bind(View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each lookup breaks out of this labeled block on null, leaving id at the view that was
    // missing, and falling through means all three were found.
    missingId: {
      id = R.id.categoryContainer;
      FlexboxLayout categoryContainer = rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = rootView.findViewById(id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root and throws ClassCastException for any other root
      // type.
      return new CategoryListBinding((RelativeLayout) rootView, categoryContainer, listRefresh,
          listRv);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
