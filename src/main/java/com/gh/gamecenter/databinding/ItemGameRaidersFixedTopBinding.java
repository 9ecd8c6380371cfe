/*
 * View binding for a fixed-top raiders item: a ConstraintLayout root holding a background image, a
 * description and a title. bind looks up each child by id and fails with the missing view's
 * resource name if any lookup returns null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public final class ItemGameRaidersFixedTopBinding {
  private final ConstraintLayout rootView;

  public final SimpleDraweeView backgroundIv;

  public final TextView descTv;

  public final TextView titleTv;

  private ItemGameRaidersFixedTopBinding(ConstraintLayout rootView,
      SimpleDraweeView backgroundIv, TextView descTv, TextView titleTv) {
    this.rootView = rootView;
    this.backgroundIv = backgroundIv;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemGameRaidersFixedTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and the view is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_raiders_fixed_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameRaidersFixedTopBinding bind(View rootView) {
    // Holds the id of the last lookup, so after a break the error message names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this block, skipping construction and reaching the exception
    // below.
    missingId: {
      id = R.id.backgroundIv;
      SimpleDraweeView backgroundIv = rootView.findViewById(id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a ConstraintLayout.
      return new ItemGameRaidersFixedTopBinding((ConstraintLayout) rootView, backgroundIv, descTv,
          titleTv);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
