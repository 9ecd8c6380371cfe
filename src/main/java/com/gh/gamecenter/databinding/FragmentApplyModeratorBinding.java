/*
 * Holds typed references to the views of a moderator-application screen: a toolbar, a status bar
 * view, group and apply labels, an add-group container and a task list. inflate creates the layout
 * and hands its root to bind. bind looks up every required id in turn and throws naming the first
 * one it cannot find. Once built, the holder's references do not change.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public final class FragmentApplyModeratorBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addGroupContainer;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final View statusBar;

  @NonNull
  public final RecyclerView taskRv;

  @NonNull
  public final Toolbar toolbar;

  private FragmentApplyModeratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addGroupContainer, @NonNull TextView addGroupTv,
      @NonNull TextView applyTv, @NonNull TextView groupTv, @NonNull LinearLayout headContainer,
      @NonNull View statusBar, @NonNull RecyclerView taskRv, @NonNull ImageView titleIv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addGroupContainer = addGroupContainer;
    this.applyTv = applyTv;
    this.groupTv = groupTv;
    this.statusBar = statusBar;
    this.taskRv = taskRv;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplyModeratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the value returned is the layout root rather
    // than the parent. It is added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_apply_moderator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id first, so a break leaves id naming the view that was not found. Lookups
   * run in the listed order and the first miss wins, even if later views are also missing.
   */
  @NonNull
  public static FragmentApplyModeratorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addGroupContainer;
      LinearLayout addGroupContainer = (LinearLayout) rootView.findViewById(id);
      if (addGroupContainer == null) {
        break missingId;
      }

      // addGroupTv, headContainer and titleIv must also exist under the root for bind to succeed.
      id = R.id.addGroupTv;
      TextView addGroupTv = (TextView) rootView.findViewById(id);
      if (addGroupTv == null) {
        break missingId;
      }

      id = R.id.applyTv;
      TextView applyTv = (TextView) rootView.findViewById(id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.groupTv;
      TextView groupTv = (TextView) rootView.findViewById(id);
      if (groupTv == null) {
        break missingId;
      }

      id = R.id.headContainer;
      LinearLayout headContainer = (LinearLayout) rootView.findViewById(id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // Read as a plain View, so any view type with this id is accepted.
      View statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.taskRv;
      RecyclerView taskRv = (RecyclerView) rootView.findViewById(id);
      if (taskRv == null) {
        break missingId;
      }

      id = R.id.titleIv;
      ImageView titleIv = (ImageView) rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentApplyModeratorBinding((ConstraintLayout) rootView, addGroupContainer,
          addGroupTv, applyTv, groupTv, headContainer, statusBar, taskRv, titleIv, toolbar);
    }
    // getResourceName gives the id's package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
