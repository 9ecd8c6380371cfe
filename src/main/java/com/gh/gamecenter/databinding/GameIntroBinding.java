/*
 * Looks up the views of a screen whose root is a SwipeRefreshLayout, by id, and keeps three of
 * them, headerContainer, listRv and skeletonPlaceholder, as public fields. bind checks each
 * required id in a fixed order and builds the binding only when all are present; otherwise it
 * reports the first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;

public final class GameIntroBinding {
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final FrameLayout skeletonPlaceholder;

  private GameIntroBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull View firstBackground, @NonNull ConstraintLayout headerContainer,
      @NonNull TextView introContentTv, @NonNull ImageView introIv,
      @NonNull TextView introTitleTv, @NonNull SwipeRefreshLayout refresh,
      @NonNull RecyclerView listRv, @NonNull View reuseLlLoading,
      @NonNull View secondBackground, @NonNull FrameLayout skeletonPlaceholder,
      @NonNull ImageView topBackgroundView) {
    this.headerContainer = headerContainer;
    this.listRv = listRv;
    this.skeletonPlaceholder = skeletonPlaceholder;
  }

  @NonNull
  public static GameIntroBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names exactly the view that was
    // missing.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path.
    missingId: {
      // findViewById searches the root and its descendants, so these views may sit at any depth.
      id = R.id.firstBackground;
      View firstBackground = rootView.findViewById(id);
      if (firstBackground == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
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

      // The root itself serves as the refresh view; a root that is not a SwipeRefreshLayout fails
      // here with ClassCastException, before the later ids are checked.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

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

      id = R.id.secondBackground;
      View secondBackground = rootView.findViewById(id);
      if (secondBackground == null) {
        break missingId;
      }

      id = R.id.skeletonPlaceholder;
      FrameLayout skeletonPlaceholder = rootView.findViewById(id);
      if (skeletonPlaceholder == null) {
        break missingId;
      }

      id = R.id.topBackgroundView;
      ImageView topBackgroundView = rootView.findViewById(id);
      if (topBackgroundView == null) {
        break missingId;
      }

      return new GameIntroBinding((SwipeRefreshLayout) rootView, firstBackground, headerContainer,
          introContentTv, introIv, introTitleTv, refresh, listRv, reuseLlLoading, secondBackground,
          skeletonPlaceholder, topBackgroundView);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which goes into
    // the NullPointerException message, so an incomplete layout never yields a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
