/*
 * Gives typed access to the views of fragment_video_publish: a video poster with mask and hint,
 * upload progress, speed and status, title and description inputs, original and reprint choices
 * with a reprint URL, and forum and activity pickers. bind looks up 26 ids under a LinearLayout
 * root in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * inflate inflates without attaching, adds the view to parent when asked, then calls bind, so both
 * paths share the same checks.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.CircleProgressBar;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

public final class VideoPublishBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final LinearLayout chooseActivityContainer;

  @NonNull
  public final TextView chooseForumTv;

  @NonNull
  public final ImageView deleteVideoIv;

  @NonNull
  public final LinearLayout forumContainer;

  @NonNull
  public final GameIconView forumIconView;

  /**
   * This is a CheckedTextView, so its checked state is kept by the view itself.
   */
  @NonNull
  public final CheckedTextView originalTv;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final CheckedTextView reprintTv;

  @NonNull
  public final TextView reprintUrlTv;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final TextView uploadButton;

  @NonNull
  public final RelativeLayout uploadInfoContainer;

  @NonNull
  public final CircleProgressBar uploadProgress;

  @NonNull
  public final TextView uploadSpeed;

  @NonNull
  public final TextView uploadStatus;

  @NonNull
  public final EditText videoDesc;

  @NonNull
  public final SimpleDraweeView videoPoster;

  @NonNull
  public final View videoPosterMask;

  @NonNull
  public final TextView videoPosterPatchHint;

  /**
   * Parameters follow the lookup order in bind, root first, 27 in all; any other caller must match
   * this order.
   */
  private VideoPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView activityTitle,
      @NonNull View bbsNameLine, @NonNull CardView cardView,
      @NonNull LinearLayout chooseActivityContainer, @NonNull TextView chooseForumTv,
      @NonNull ConstraintLayout contentSourceContainer, @NonNull ImageView deleteVideoIv,
      @NonNull LinearLayout forumContainer, @NonNull GameIconView forumIconView,
      @NonNull CheckedTextView originalTv, @NonNull ImageView pauseButton,
      @NonNull CheckedTextView reprintTv, @NonNull TextView reprintUrlTv,
      @NonNull EditText titleInput, @NonNull View titleLine, @NonNull TextView uploadButton,
      @NonNull RelativeLayout uploadInfoContainer, @NonNull CircleProgressBar uploadProgress,
      @NonNull TextView uploadSpeed, @NonNull TextView uploadStatus,
      @NonNull LinearLayout uploadStatusContainer, @NonNull EditText videoDesc,
      @NonNull SimpleDraweeView videoPoster, @NonNull View videoPosterMask,
      @NonNull TextView videoPosterPatchHint, @NonNull ConstraintLayout videoUploadContainer) {
    this.rootView = rootView;
    this.activityTitle = activityTitle;
    this.chooseActivityContainer = chooseActivityContainer;
    this.chooseForumTv = chooseForumTv;
    this.deleteVideoIv = deleteVideoIv;
    this.forumContainer = forumContainer;
    this.forumIconView = forumIconView;
    this.originalTv = originalTv;
    this.pauseButton = pauseButton;
    this.reprintTv = reprintTv;
    this.reprintUrlTv = reprintUrlTv;
    this.titleInput = titleInput;
    this.uploadButton = uploadButton;
    this.uploadInfoContainer = uploadInfoContainer;
    this.uploadProgress = uploadProgress;
    this.uploadSpeed = uploadSpeed;
    this.uploadStatus = uploadStatus;
    this.videoDesc = videoDesc;
    this.videoPoster = videoPoster;
    this.videoPosterMask = videoPosterMask;
    this.videoPosterPatchHint = videoPosterPatchHint;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view can be added explicitly below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_publish, parent, false);
    if (attachToParent) {
      // addView uses the layout params that inflate resolved from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A successful pass returns from inside the block, so the code after it runs only after a
    // break, with id holding the lookup that failed.
    missingId: {
      // Lookup order decides what is reported: when several views are absent, the first one in
      // this sequence is named.
      id = R.id.activityTitle;
      // findViewById's generic return is cast at assignment, so a view of another type under this
      // id throws ClassCastException here.
      TextView activityTitle = rootView.findViewById(id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.bbs_name_line;
      // A lookup typed as plain View accepts any view type, so it only checks that the id exists.
      View bbsNameLine = rootView.findViewById(id);
      if (bbsNameLine == null) {
        break missingId;
      }

      id = R.id.cardView;
      // CardView comes from androidx.cardview; the layout must hold it, or a subclass of it, under
      // cardView.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chooseActivityContainer;
      LinearLayout chooseActivityContainer = rootView.findViewById(id);
      if (chooseActivityContainer == null) {
        break missingId;
      }

      id = R.id.chooseForumTv;
      TextView chooseForumTv = rootView.findViewById(id);
      if (chooseForumTv == null) {
        break missingId;
      }

      id = R.id.contentSourceContainer;
      ConstraintLayout contentSourceContainer = rootView.findViewById(id);
      if (contentSourceContainer == null) {
        break missingId;
      }

      id = R.id.deleteVideoIv;
      ImageView deleteVideoIv = rootView.findViewById(id);
      if (deleteVideoIv == null) {
        break missingId;
      }

      id = R.id.forum_container;
      LinearLayout forumContainer = rootView.findViewById(id);
      if (forumContainer == null) {
        break missingId;
      }

      id = R.id.forum_icon_view;
      // GameIconView comes from the app's own view package; the layout must declare that type, or
      // a subtype, under forum_icon_view.
      GameIconView forumIconView = rootView.findViewById(id);
      if (forumIconView == null) {
        break missingId;
      }

      id = R.id.originalTv;
      CheckedTextView originalTv = rootView.findViewById(id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageView pauseButton = rootView.findViewById(id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.reprintTv;
      CheckedTextView reprintTv = rootView.findViewById(id);
      if (reprintTv == null) {
        break missingId;
      }

      id = R.id.reprintUrlTv;
      TextView reprintUrlTv = rootView.findViewById(id);
      if (reprintUrlTv == null) {
        break missingId;
      }

      // titleInput is found by the id title, so renaming that id in the layout requires changing
      // this lookup.
      id = R.id.title;
      EditText titleInput = rootView.findViewById(id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = rootView.findViewById(id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.upload_button;
      TextView uploadButton = rootView.findViewById(id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_info_container;
      RelativeLayout uploadInfoContainer = rootView.findViewById(id);
      if (uploadInfoContainer == null) {
        break missingId;
      }

      id = R.id.upload_progress;
      // The same type rule holds for the custom CircleProgressBar: the layout must hold it, or a
      // subclass of it, under upload_progress.
      CircleProgressBar uploadProgress = rootView.findViewById(id);
      if (uploadProgress == null) {
        break missingId;
      }

      id = R.id.upload_speed;
      TextView uploadSpeed = rootView.findViewById(id);
      if (uploadSpeed == null) {
        break missingId;
      }

      id = R.id.upload_status;
      TextView uploadStatus = rootView.findViewById(id);
      if (uploadStatus == null) {
        break missingId;
      }

      id = R.id.upload_status_container;
      LinearLayout uploadStatusContainer = rootView.findViewById(id);
      if (uploadStatusContainer == null) {
        break missingId;
      }

      // videoDesc is found by the id video_des, not by a name matching the field.
      id = R.id.video_des;
      EditText videoDesc = rootView.findViewById(id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_poster;
      // This is a Fresco SimpleDraweeView, the type the poster must have in the layout.
      SimpleDraweeView videoPoster = rootView.findViewById(id);
      if (videoPoster == null) {
        break missingId;
      }

      id = R.id.video_poster_mask;
      View videoPosterMask = rootView.findViewById(id);
      if (videoPosterMask == null) {
        break missingId;
      }

      id = R.id.video_poster_patch_hint;
      TextView videoPosterPatchHint = rootView.findViewById(id);
      if (videoPosterPatchHint == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all 26 ids were found.
      id = R.id.video_upload_container;
      ConstraintLayout videoUploadContainer = rootView.findViewById(id);
      if (videoUploadContainer == null) {
        break missingId;
      }

      // The root cast requires fragment_video_publish's root to be a LinearLayout; any other type
      // throws ClassCastException.
      return new VideoPublishBinding((LinearLayout) rootView, activityTitle, bbsNameLine, cardView,
          chooseActivityContainer, chooseForumTv, contentSourceContainer, deleteVideoIv,
          forumContainer, forumIconView, originalTv, pauseButton, reprintTv, reprintUrlTv,
          titleInput, titleLine, uploadButton, uploadInfoContainer, uploadProgress, uploadSpeed,
          uploadStatus, uploadStatusContainer, videoDesc, videoPoster, videoPosterMask,
          videoPosterPatchHint, videoUploadContainer);
    }
    // Example: if video_poster is absent, id still holds R.id.video_poster, so the message ends
    // with its resource name and the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
