/*
 * Inflates item_video_selector and binds its preview image and border views to a ConstraintLayout
 * root. inflate inflates the layout detached, adds the root to the parent only when asked, then
 * calls bind. bind throws a NullPointerException naming the first required id that is not found.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public final class VideoSelectorItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View previewBorder;

  @NonNull
  public final SimpleDraweeView previewImage;

  private VideoSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView previewImage, @NonNull View previewBorder) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.previewBorder = previewBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's own root and not the parent.
    View root = inflater.inflate(R.layout.item_video_selector, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSelectorItemBinding bind(@NonNull View rootView) {
    // Looks up every child view and reports the first id that is missing.
    int id;
    // id holds the view currently being checked; if preview is missing, the message names preview
    // and the border is never looked up.
    missingId: {
      id = R.id.preview;
      SimpleDraweeView previewImage = rootView.findViewById(R.id.preview);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.preview_border;
      View previewBorder = rootView.findViewById(R.id.preview_border);
      if (previewBorder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new VideoSelectorItemBinding((ConstraintLayout) rootView, previewImage, previewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
