/*
 * Inflates fragment_preview_video, finds its required child views by id and returns them together
 * with the ConstraintLayout root. inflate never attaches while inflating; it adds the root to the
 * parent afterwards if asked and passes that root to bind. bind checks the views in a fixed order
 * and throws a NullPointerException naming the first id it cannot find, so a returned binding has
 * all its fields non-null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.StatusBarView;
import com.gh.gamecenter.qa.editor.PreviewVideoView;
import com.ghyx.game.R;

public final class PreviewVideoBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView changeCoverText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final RecyclerView selectorList;

  @NonNull
  public final PreviewVideoView videoView;

  private PreviewVideoBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView changeCoverText,
      @NonNull TextView confirmText, @NonNull TextView numText, @NonNull StatusBarView statusBar,
      @NonNull RecyclerView selectorList, @NonNull PreviewVideoView videoView) {
    // Every field is final and set only here, so the binding always refers to the same views.
    this.rootView = rootView;
    this.backButton = backButton;
    this.changeCoverText = changeCoverText;
    this.confirmText = confirmText;
    this.numText = numText;
    this.selectorList = selectorList;
    this.videoView = videoView;
  }

  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the view returned, and handed to bind, is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_preview_video, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewVideoBinding bind(@NonNull View rootView) {
    // Looks up every child view and reports the first id that is missing.
    int id;
    // id tracks the view being looked up. For example, if numTv is missing, the block exits after
    // three successful lookups and the message names numTv.
    missingId: {
      id = R.id.backBtn;
      ImageView backButton = rootView.findViewById(R.id.backBtn);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.changeCoverTv;
      TextView changeCoverText = rootView.findViewById(R.id.changeCoverTv);
      if (changeCoverText == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmText = rootView.findViewById(R.id.confirmTv);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.numTv;
      TextView numText = rootView.findViewById(R.id.numTv);
      if (numText == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // The status bar must be present like the others; if it is absent, bind fails the same way.
      StatusBarView statusBar = rootView.findViewById(R.id.statusBar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.videoSelectorRv;
      RecyclerView selectorList = rootView.findViewById(R.id.videoSelectorRv);
      if (selectorList == null) {
        break missingId;
      }

      id = R.id.videoView;
      PreviewVideoView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new PreviewVideoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          backButton, changeCoverText, confirmText, numText, statusBar, selectorList, videoView);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
