/*
 * Holds the views of the fragment_commodity_list layout. inflate builds the tree and calls bind,
 * which finds eleven required views by id in a fixed order. The first missing id stops the lookup
 * and becomes a NullPointerException, so a returned binding always had all eleven present. Five
 * are kept as public final fields and the root is returned by getRoot; the rest are checked and
 * then dropped.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;

/**
 * View-binding class without data binding: bind looks up each view by id and fails at once if any
 * is missing.
 */
public final class FragmentCommodityListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LinearLayout categoryContainer;

  /**
   * Typed as plain View, so any view class with the emptyView id passes the check.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout openContainer;

  /**
   * Some found views are not kept as fields; their lookup only checks that they exist in the
   * layout.
   */
  private FragmentCommodityListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull LinearLayout categoryContainer, @NonNull View emptyView,
      @NonNull RelativeLayout header, @NonNull SwipeRefreshLayout listRefresh,
      @NonNull RecyclerView listRv, @NonNull LinearLayout openContainer, @NonNull ImageView openIv,
      @NonNull LinearLayout reuseNoneData, @NonNull ImageView reuseNoneDataIv,
      @NonNull TextView reuseTvNoneData) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.categoryContainer = categoryContainer;
    this.emptyView = emptyView;
    this.header = header;
    this.openContainer = openContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and its layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so bind gets the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_commodity_list, parent, false);
    // Here parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves the missing view's id set for the error
    // message.
    missingId: {
      id = R.id.bottom;
      // The explicit casts throw ClassCastException if a view with this id has a different class;
      // the null check only covers a missing view.
      LinearLayout bottom = (LinearLayout) rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayout categoryContainer = (LinearLayout) rootView.findViewById(id);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The ids mix styles (list_refresh, reuseNoneDataIv); each must match the layout file
      // exactly.
      id = R.id.list_refresh;
      SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
      if (listRefresh == null) {
        break missingId;
      }

      id = R.id.list_rv;
      RecyclerView listRv = (RecyclerView) rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.openContainer;
      LinearLayout openContainer = (LinearLayout) rootView.findViewById(id);
      if (openContainer == null) {
        break missingId;
      }

      id = R.id.openIv;
      ImageView openIv = (ImageView) rootView.findViewById(id);
      if (openIv == null) {
        break missingId;
      }

      // reuse_none_data must be a LinearLayout here; it is a plain view lookup, not an included
      // binding.
      id = R.id.reuse_none_data;
      LinearLayout reuseNoneData = (LinearLayout) rootView.findViewById(id);
      if (reuseNoneData == null) {
        break missingId;
      }

      id = R.id.reuseNoneDataIv;
      ImageView reuseNoneDataIv = (ImageView) rootView.findViewById(id);
      if (reuseNoneDataIv == null) {
        break missingId;
      }

      id = R.id.reuse_tv_none_data;
      TextView reuseTvNoneData = (TextView) rootView.findViewById(id);
      if (reuseTvNoneData == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root throws
      // ClassCastException.
      return new FragmentCommodityListBinding((RelativeLayout) rootView, bottom, categoryContainer,
          emptyView, header, listRefresh, listRv, openContainer, openIv, reuseNoneData,
          reuseNoneDataIv, reuseTvNoneData);
    }
    // The resource name gives a readable entry name in the message instead of a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if header is missing, the checks for bottom, categoryContainer and emptyView pass,
    // id is R.id.header at the break, and the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
