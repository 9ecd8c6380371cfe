/*
 * Plain view binding for an intro list page whose root is a SwipeRefreshLayout. bind looks up each
 * required child by id in a fixed order, and the first lookup that returns null breaks out of the
 * labelled block; the id of that view is then turned into its resource name for a
 * NullPointerException message. Of the views found, only the skeleton placeholder frame is kept,
 * in the root field.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.view.ScrimAwareCollapsingToolbarLayout;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public final class IntroListPageBinding {
  public final FrameLayout root;

  private IntroListPageBinding(SwipeRefreshLayout rootView,
      AppBarLayout appbar,
      ScrimAwareCollapsingToolbarLayout collapsingToolbar, ImageView fab,
      TextView introContentTv, ImageView introIv, TextView introTitleTv,
      SwipeRefreshLayout root, RecyclerView listRv,
      View reuseLlLoading, FrameLayout skeletonPlaceholder,
      TextView titleTv, Toolbar toolbar) {
    this.root = skeletonPlaceholder;
  }

  public static IntroListPageBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it still names the view that was missing.
    int id;
    // A break from this block skips the successful return and falls through to the error path;
    // e.g. if R.id.fab is absent, id still holds R.id.fab when the message is built.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      ScrimAwareCollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageView fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.introContentTv;
      TextView introContentTv = rootView.findViewById(id);
      if (introContentTv == null) {
        break missingId;
      }

      id = R.id.introIv;
      ImageView introIv = rootView.findViewById(id);
      if (introIv == null) {
        break missingId;
      }

      id = R.id.introTitleTv;
      TextView introTitleTv = rootView.findViewById(id);
      if (introTitleTv == null) {
        break missingId;
      }

      // The root itself needs no lookup; this cast throws ClassCastException if the layout's root
      // is not a SwipeRefreshLayout.
      SwipeRefreshLayout root = (SwipeRefreshLayout) rootView;

      id = R.id.list_rv;
      RecyclerView listRv = rootView.findViewById(id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.reuse_ll_loading;
      View reuseLlLoading = rootView.findViewById(id);
      if (reuseLlLoading == null) {
        break missingId;
      }

      id = R.id.skeletonPlaceholder;
      FrameLayout skeletonPlaceholder = rootView.findViewById(id);
      if (skeletonPlaceholder == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new IntroListPageBinding((SwipeRefreshLayout) rootView, appbar, collapsingToolbar, fab,
          introContentTv, introIv, introTitleTv, root, listRv, reuseLlLoading, skeletonPlaceholder,
          titleTv, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
