/*
 * Holds typed references to the views of a local media fragment layout rooted in a LinearLayout: a
 * refreshable list, the count, preview and confirm text views, and shared loading, no-connection
 * and empty-data views. inflate inflates the layout unattached, optionally adds it to the parent,
 * and then calls bind. bind looks up each view by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The two included layouts are wrapped
 * in their own binding classes, while the empty-data block is kept as its raw LinearLayout and
 * TextView.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;

public final class LocalMediaFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final SwipeRefreshLayout listRefresh;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final LoadingBinding reuseLoadingBinding;

  @NonNull
  public final NoConnectionBinding reuseNoConnectionBinding;

  @NonNull
  public final LinearLayout reuseNoneDataLayout;

  @NonNull
  public final TextView reuseNoneDataTv;

  private LocalMediaFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmTv,
      @NonNull SwipeRefreshLayout listRefresh, @NonNull RecyclerView listRv,
      @NonNull TextView numTv, @NonNull TextView previewTv,
      @NonNull LoadingBinding reuseLoadingBinding,
      @NonNull NoConnectionBinding reuseNoConnectionBinding,
      @NonNull LinearLayout reuseNoneDataLayout, @NonNull TextView reuseNoneDataTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.listRefresh = listRefresh;
    this.listRv = listRv;
    this.numTv = numTv;
    this.previewTv = previewTv;
    this.reuseLoadingBinding = reuseLoadingBinding;
    this.reuseNoConnectionBinding = reuseNoConnectionBinding;
    this.reuseNoneDataLayout = reuseNoneDataLayout;
    this.reuseNoneDataTv = reuseNoneDataTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalMediaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which is what bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_local_media, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalMediaFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order of the constructor's parameters, and a missing view stops the
    // search before any later view is checked.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = rootView.findViewById(R.id.confirmTv);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = rootView.findViewById(R.id.list_refresh);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = rootView.findViewById(R.id.list_rv);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.numTv;
      TextView numTv = rootView.findViewById(R.id.numTv);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.previewTv;
      TextView previewTv = rootView.findViewById(R.id.previewTv);
      if (previewTv == null) {
        break missingId;
      }

      // Field names differ from ids here: reuse_ll_loading becomes reuseLoadingBinding, and
      // reuse_no_connection becomes reuseNoConnectionBinding.
      id = R.id.reuse_ll_loading;
      View reuseLlLoading = rootView.findViewById(R.id.reuse_ll_loading);
      if (reuseLlLoading == null) {
        break missingId;
      }
      LoadingBinding binding_reuseLlLoading = LoadingBinding.bind(reuseLlLoading);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = rootView.findViewById(R.id.reuse_no_connection);
      if (reuseNoConnection == null) {
        break missingId;
      }
      NoConnectionBinding binding_reuseNoConnection = NoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      // This view is fetched as a LinearLayout and kept unwrapped, unlike the two includes above,
      // so callers reach its text through reuseNoneDataTv.
      LinearLayout reuseNoneData = rootView.findViewById(R.id.reuse_none_data);
      if (reuseNoneData == null) {
        break missingId;
      }

      id = R.id.reuse_tv_none_data;
      TextView reuseTvNoneData = rootView.findViewById(R.id.reuse_tv_none_data);
      if (reuseTvNoneData == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise a
      // ClassCastException is thrown after all the lookups have succeeded.
      return new LocalMediaFragmentBinding((LinearLayout) rootView, confirmTv, listRefresh, listRv,
          numTv, previewTv, binding_reuseLlLoading, binding_reuseNoConnection, reuseNoneData,
          reuseTvNoneData);
    }
    // Example: if numTv is missing, id still holds R.id.numTv, so the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
