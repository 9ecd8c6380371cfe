/*
 * Holds typed references to the views of a catalog screen rooted in a RelativeLayout; instances
 * are built only through bind. bind looks up each required child by id in a fixed order, wraps the
 * three included layouts in their own binding classes, and hands everything to the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming the missing
 * resource instead of returning a partial binding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public final class CatalogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerCatalog;

  @NonNull
  public final View divider;

  @NonNull
  public final LoadingBinding reuseLoading;

  @NonNull
  public final NoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final RecyclerView rvCatalog;

  private CatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerCatalog, @NonNull FrameLayout containerSubCatalog,
      @NonNull View divider, @NonNull LoadingBinding reuseLoading,
      @NonNull NoConnectionBinding reuseNoConnection, @NonNull ReuseNoneDataBinding reuseNoneData,
      @NonNull RecyclerView rvCatalog) {
    this.rootView = rootView;
    this.containerCatalog = containerCatalog;
    this.divider = divider;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.rvCatalog = rvCatalog;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the resource that was being searched for.
    missingId: {
      id = R.id.container_catalog;
      LinearLayout containerCatalog = rootView.findViewById(R.id.container_catalog);
      if (containerCatalog == null) {
        break missingId;
      }

      id = R.id.container_sub_catalog;
      FrameLayout containerSubCatalog = rootView.findViewById(R.id.container_sub_catalog);
      if (containerSubCatalog == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.reuse_loading;
      View reuseLoading = rootView.findViewById(R.id.reuse_loading);
      if (reuseLoading == null) {
        break missingId;
      }
      // The included view is null-checked here and then wrapped by LoadingBinding.bind; the same
      // pattern repeats for the no-connection and none-data includes.
      LoadingBinding binding_reuseLoading = LoadingBinding.bind(reuseLoading);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = rootView.findViewById(R.id.reuse_no_connection);
      if (reuseNoConnection == null) {
        break missingId;
      }
      NoConnectionBinding binding_reuseNoConnection = NoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      View reuseNoneData = rootView.findViewById(R.id.reuse_none_data);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      id = R.id.rv_catalog;
      RecyclerView rvCatalog = rootView.findViewById(R.id.rv_catalog);
      if (rvCatalog == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root type
      // fails here with a ClassCastException, after all the lookups have succeeded.
      return new CatalogBinding((RelativeLayout) rootView, containerCatalog, containerSubCatalog,
          divider, binding_reuseLoading, binding_reuseNoConnection, binding_reuseNoneData,
          rvCatalog);
    }
    // Example: if rv_catalog is absent, id was set to R.id.rv_catalog just before the break, so
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
