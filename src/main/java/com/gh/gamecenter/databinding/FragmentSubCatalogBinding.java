/*
 * Binds a layout holding a RecyclerView and three included state layouts by looking views up by
 * id, with no binding variables. inflate inflates the layout, optionally attaches it, and hands
 * the root to bind. bind finds each required view in order and wraps every include in its own
 * binding class. The first missing id stops the search and raises a NullPointerException that
 * names that id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public final class FragmentSubCatalogBinding {
  /**
   * Cast to RelativeLayout in bind, so the layout's root view must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final LoadingBinding reuseLoading;

  public final NoConnectionBinding reuseNoConnection;

  public final ReuseNoneDataBinding reuseNoneData;

  public final RecyclerView rvSubCatalog;

  private FragmentSubCatalogBinding(RelativeLayout rootView,
      LoadingBinding reuseLoading, NoConnectionBinding reuseNoConnection,
      ReuseNoneDataBinding reuseNoneData, RecyclerView rvSubCatalog) {
    this.rootView = rootView;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.rvSubCatalog = rvSubCatalog;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentSubCatalogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSubCatalogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching. The explicit addView
    // then does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sub_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSubCatalogBinding bind(View rootView) {
    int id;
    // A break from this labelled block skips the return and falls into the error path, with id
    // still holding the id that was not found. For example, a missing rv_sub_catalog gives a
    // message naming that resource.
    missingId: {
      id = R.id.reuse_loading;
      View reuseLoading = rootView.findViewById(id);
      if (reuseLoading == null) {
        break missingId;
      }
      // The include is wrapped in its own binding before the next id is looked up.
      LoadingBinding binding_reuseLoading = LoadingBinding.bind(reuseLoading);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = rootView.findViewById(id);
      if (reuseNoConnection == null) {
        break missingId;
      }
      NoConnectionBinding binding_reuseNoConnection = NoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      View reuseNoneData = rootView.findViewById(id);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.rv_sub_catalog;
      RecyclerView rvSubCatalog = (RecyclerView) rootView.findViewById(id);
      if (rvSubCatalog == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The order of arguments matches the
      // constructor's parameters.
      return new FragmentSubCatalogBinding((RelativeLayout) rootView, binding_reuseLoading,
          binding_reuseNoConnection, binding_reuseNoneData, rvSubCatalog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
