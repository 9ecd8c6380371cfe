/*
 * Binds the item_community_image layout without data binding. It looks up each required child view
 * by id, stores all but the image container in public final fields, and exposes the
 * ConstraintLayout root through getRoot. inflate always delegates to bind, so both paths share the
 * same lookups and the same failure on a missing view. The constructor is private, so an instance
 * is created only after every lookup has succeeded.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

/**
 * View binding for the community image item. imageContainer must exist for bind to succeed but is
 * not stored.
 */
public final class ItemCommunityImageBinding {
  /**
   * Kept private and returned by getRoot. It is typed ConstraintLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationOrNumTv;

  @NonNull
  public final View gifBorder;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView pendingView;

  @NonNull
  public final ImageView videoPlay;

  private ItemCommunityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationOrNumTv, @NonNull View gifBorder, @NonNull SimpleDraweeView image,
      @NonNull CardView imageContainer, @NonNull ImageView labelIcon,
      @NonNull TextView pendingView, @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.durationOrNumTv = durationOrNumTv;
    this.gifBorder = gifBorder;
    this.image = image;
    this.labelIcon = labelIcon;
    this.pendingView = pendingView;
    this.videoPlay = videoPlay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view manually. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_community_image, parent, false);
    // When attachToParent is false, the view is returned without being added to any parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order and the first missing view is reported by its resource name. The root
   * cast throws if the root is not a ConstraintLayout.
   */
  @NonNull
  public static ItemCommunityImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path, with id still holding the id that failed.
    missingId: {
      id = R.id.duration_or_num_tv;
      TextView durationOrNumTv = rootView.findViewById(id);
      if (durationOrNumTv == null) {
        break missingId;
      }

      id = R.id.gifBorder;
      View gifBorder = rootView.findViewById(id);
      if (gifBorder == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Looked up only to check that the view is present. Its reference is passed to the
      // constructor but not kept.
      id = R.id.imageContainer;
      CardView imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.labelIcon;
      ImageView labelIcon = rootView.findViewById(id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.pendingView;
      TextView pendingView = rootView.findViewById(id);
      if (pendingView == null) {
        break missingId;
      }

      id = R.id.video_play;
      ImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null.
      return new ItemCommunityImageBinding((ConstraintLayout) rootView, durationOrNumTv, gifBorder,
          image, imageContainer, labelIcon, pendingView, videoPlay);
    }
    // Reached only through a break, so id is the view that was null.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns a package:type/entry string, so the message names the exact id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
