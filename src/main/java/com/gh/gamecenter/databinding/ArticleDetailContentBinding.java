/*
 * Wraps the article detail content layout by looking up each of its views once and holding typed
 * references to them, so callers reach views through fields instead of repeated findViewById
 * calls. inflate creates the layout and hands its root to bind. bind is the only caller of the
 * private constructor, so every instance has its root and all fifteen view fields filled with
 * non-null views. bind checks views one at a time, stops at the first missing one, and turns that
 * ID into a readable resource name for the exception.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.RichEditor;
import com.ghyx.game.R;

public final class ArticleDetailContentBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the passed view to LinearLayout, so a root
   * of any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityNameView;

  @NonNull
  public final TextView approvalStatusView;

  @NonNull
  public final SimpleDraweeView badgeIcon;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final TextView followButton;

  @NonNull
  public final LinearLayout forumContainer;

  @NonNull
  public final GameIconView forumIconView;

  @NonNull
  public final TextView gameNameView;

  @NonNull
  public final TextView originalTagView;

  @NonNull
  public final TextView releaseTimeView;

  @NonNull
  public final RichEditor contentEditor;

  @NonNull
  public final RelativeLayout statusContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AvatarBorderView userIconView;

  @NonNull
  public final TextView userNameView;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view; the
   * references are stored without being checked again.
   */
  private ArticleDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityNameView, @NonNull TextView approvalStatusView,
      @NonNull LinearLayout badgeContainer, @NonNull SimpleDraweeView badgeIcon,
      @NonNull TextView badgeTextView, @NonNull TextView followButton,
      @NonNull LinearLayout forumContainer, @NonNull GameIconView forumIconView,
      @NonNull TextView gameNameView, @NonNull TextView originalTagView,
      @NonNull TextView releaseTimeView, @NonNull RichEditor contentEditor,
      @NonNull RelativeLayout statusContainer, @NonNull TextView titleView,
      @NonNull AvatarBorderView userIconView, @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.activityNameView = activityNameView;
    this.approvalStatusView = approvalStatusView;
    this.badgeIcon = badgeIcon;
    this.badgeTextView = badgeTextView;
    this.followButton = followButton;
    this.forumContainer = forumContainer;
    this.forumIconView = forumIconView;
    this.gameNameView = gameNameView;
    this.originalTagView = originalTagView;
    this.releaseTimeView = releaseTimeView;
    this.contentEditor = contentEditor;
    this.statusContainer = statusContainer;
    this.titleView = titleView;
    this.userIconView = userIconView;
    this.userNameView = userNameView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, because LayoutInflater
    // returns the parent instead of the new view when it attaches, and bind needs the layout's own
    // root. The parent is still passed so the root gets layout params generated from it.
    View root = inflater.inflate(R.layout.item_article_detail_content, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailContentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips construction and falls
    // through to the error path. The return inside is reached only when all sixteen IDs resolve,
    // and the lookup order decides which missing ID is reported first.
    missingId: {
      id = R.id.activityNameTv;
      TextView activityNameView = (TextView) rootView.findViewById(id);
      if (activityNameView == null) {
        break missingId;
      }

      id = R.id.approvalStatusTv;
      TextView approvalStatusView = (TextView) rootView.findViewById(id);
      if (approvalStatusView == null) {
        break missingId;
      }

      id = R.id.badgeContainer;
      LinearLayout badgeContainer = (LinearLayout) rootView.findViewById(id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badgeIv;
      SimpleDraweeView badgeIcon = (SimpleDraweeView) rootView.findViewById(id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badgeTv;
      TextView badgeTextView = (TextView) rootView.findViewById(id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.followBtn;
      TextView followButton = (TextView) rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.forum_container;
      LinearLayout forumContainer = (LinearLayout) rootView.findViewById(id);
      if (forumContainer == null) {
        break missingId;
      }

      id = R.id.forum_icon_view;
      GameIconView forumIconView = (GameIconView) rootView.findViewById(id);
      if (forumIconView == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameNameView = (TextView) rootView.findViewById(id);
      if (gameNameView == null) {
        break missingId;
      }

      id = R.id.originalTv;
      TextView originalTagView = (TextView) rootView.findViewById(id);
      if (originalTagView == null) {
        break missingId;
      }

      id = R.id.releaseTimeTv;
      TextView releaseTimeView = (TextView) rootView.findViewById(id);
      if (releaseTimeView == null) {
        break missingId;
      }

      id = R.id.richEditor;
      RichEditor contentEditor = (RichEditor) rootView.findViewById(id);
      if (contentEditor == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      RelativeLayout statusContainer = (RelativeLayout) rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.userIconIv;
      AvatarBorderView userIconView = (AvatarBorderView) rootView.findViewById(id);
      if (userIconView == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameView = (TextView) rootView.findViewById(id);
      if (userNameView == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup has succeeded.
      return new ArticleDetailContentBinding((LinearLayout) rootView, activityNameView,
          approvalStatusView, badgeContainer, badgeIcon, badgeTextView, followButton,
          forumContainer, forumIconView, gameNameView, originalTagView, releaseTimeView,
          contentEditor, statusContainer, titleView, userIconView, userNameView);
    }
    // Example: if followBtn is absent, the five earlier lookups succeed, id is left at
    // R.id.followBtn, and getResourceName turns it into a package:id/followBtn style name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
