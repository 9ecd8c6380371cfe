/*
 * Holds typed references to a server listing header: a background block, a filter view, status and
 * time toggles, and an included content layout that gets its own binding. bind looks up each id in
 * order, delegates the included layout to FragmentKaifuContentBinding.bind, and throws naming the
 * first missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gh.common.view.FilterView;
import com.ghyx.game.R;

public final class ServerStatusBinding {
  @NonNull
  public final View backgroundBlock;

  @NonNull
  public final FilterView filterView;

  /**
   * This field holds the binding of the included content layout rather than a plain view.
   */
  @NonNull
  public final FragmentKaifuContentBinding contentLayout;

  @NonNull
  public final CheckedTextView serverStatus;

  @NonNull
  public final CheckedTextView serverTime;

  private ServerStatusBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundBlock,
      @NonNull FilterView filterView, @NonNull FragmentKaifuContentBinding contentLayout,
      @NonNull CheckedTextView serverStatus, @NonNull CheckedTextView serverTime) {
    this.backgroundBlock = backgroundBlock;
    this.filterView = filterView;
    this.contentLayout = contentLayout;
    this.serverStatus = serverStatus;
    this.serverTime = serverTime;
  }

  /**
   * id is set before every lookup, so a break leaves it naming the first view not found.
   */
  @NonNull
  public static ServerStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_block;
      View backgroundBlock = rootView.findViewById(id);
      if (backgroundBlock == null) {
        break missingId;
      }

      id = R.id.filterView;
      FilterView filterView = (FilterView) rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      // The null check covers only the root of the included layout. Views inside it are left to
      // FragmentKaifuContentBinding.bind.
      id = R.id.layout_fragment_content;
      View layoutFragmentContent = rootView.findViewById(id);
      if (layoutFragmentContent == null) {
        break missingId;
      }
      // Runs before the status and time lookups. If the included layout fails to bind, that
      // happens before those two views are checked.
      FragmentKaifuContentBinding contentLayout = FragmentKaifuContentBinding.bind(layoutFragmentContent);

      id = R.id.server_status;
      CheckedTextView serverStatus = (CheckedTextView) rootView.findViewById(id);
      if (serverStatus == null) {
        break missingId;
      }

      id = R.id.server_time;
      CheckedTextView serverTime = (CheckedTextView) rootView.findViewById(id);
      if (serverTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout for the constructor, so a root of another type throws
      // ClassCastException.
      return new ServerStatusBinding((ConstraintLayout) rootView, backgroundBlock, filterView,
          contentLayout, serverStatus, serverTime);
    }
    // getResourceName turns the missing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
