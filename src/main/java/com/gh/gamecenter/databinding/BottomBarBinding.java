/*
 * Holds typed references to the views of a bottom bar with comment, like and star icon and text
 * pairs and a reply label, all found once in bind. bind looks each id up under the given root in a
 * fixed order and builds the immutable holder. If an id is missing, it jumps out of the labeled
 * block at the first one and throws with that id's resource name. getRoot and bottomBar both give
 * the root view itself.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ghyx.game.R;

public final class BottomBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomCommentIv;

  @NonNull
  public final TextView bottomCommentTv;

  /**
   * This is the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView bottomLikeIv;

  @NonNull
  public final TextView bottomLikeTv;

  @NonNull
  public final ImageView bottomStarIv;

  @NonNull
  public final TextView bottomStarTv;

  @NonNull
  public final TextView replyTv;

  private BottomBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bottomCommentIv,
      @NonNull TextView bottomCommentTv, @NonNull ConstraintLayout bottomBar,
      @NonNull ImageView bottomLikeIv, @NonNull TextView bottomLikeTv,
      @NonNull ImageView bottomStarIv, @NonNull TextView bottomStarTv, @NonNull TextView replyTv) {
    this.rootView = rootView;
    this.bottomCommentIv = bottomCommentIv;
    this.bottomCommentTv = bottomCommentTv;
    this.bottomBar = bottomBar;
    this.bottomLikeIv = bottomLikeIv;
    this.bottomLikeTv = bottomLikeTv;
    this.bottomStarIv = bottomStarIv;
    this.bottomStarTv = bottomStarTv;
    this.replyTv = replyTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires every listed id to exist under rootView. Lookups run top to bottom and stop at the
   * first miss, so only that view is reported even if later ones are also absent.
   */
  @NonNull
  public static BottomBarBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.bottomCommentIv;
      ImageView bottomCommentIv = (ImageView) rootView.findViewById(id);
      if (bottomCommentIv == null) {
        break missingId;
      }

      id = R.id.bottomCommentTv;
      TextView bottomCommentTv = (TextView) rootView.findViewById(id);
      if (bottomCommentTv == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout bottomBar = (ConstraintLayout) rootView;

      id = R.id.bottomLikeIv;
      ImageView bottomLikeIv = (ImageView) rootView.findViewById(id);
      if (bottomLikeIv == null) {
        break missingId;
      }

      id = R.id.bottomLikeTv;
      TextView bottomLikeTv = (TextView) rootView.findViewById(id);
      if (bottomLikeTv == null) {
        break missingId;
      }

      id = R.id.bottomStarIv;
      ImageView bottomStarIv = (ImageView) rootView.findViewById(id);
      if (bottomStarIv == null) {
        break missingId;
      }

      id = R.id.bottomStarTv;
      TextView bottomStarTv = (TextView) rootView.findViewById(id);
      if (bottomStarTv == null) {
        break missingId;
      }

      id = R.id.replyTv;
      TextView replyTv = (TextView) rootView.findViewById(id);
      if (replyTv == null) {
        break missingId;
      }

      return new BottomBarBinding((ConstraintLayout) rootView, bottomCommentIv, bottomCommentTv,
          bottomBar, bottomLikeIv, bottomLikeTv, bottomStarIv, bottomStarTv, replyTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
