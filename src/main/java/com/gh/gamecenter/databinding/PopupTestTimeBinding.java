/*
 * Finds the views of the popup_test_time layout by id and holds them in a view-binding object that
 * has no data expressions. inflate inflates the layout without attaching, optionally adds the root
 * to the parent, and always finishes in bind. bind looks up each required id in turn and throws a
 * NullPointerException naming the first id that is missing, so a layout edit that removes one of
 * these views fails at bind time rather than later.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class PopupTestTimeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView afterTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final CheckedTextView previousTv;

  @NonNull
  public final CheckedTextView todayTv;

  @NonNull
  public final CheckedTextView tomorrowTv;

  @NonNull
  public final CheckedTextView yesterdayTv;

  /**
   * Called only from bind after every lookup has succeeded, so every stored view is non-null.
   */
  private PopupTestTimeBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView afterTv,
      @NonNull LinearLayout dayContainer, @NonNull View fillBackground, @NonNull View lineView,
      @NonNull CheckedTextView previousTv, @NonNull CheckedTextView todayTv,
      @NonNull CheckedTextView tomorrowTv, @NonNull CheckedTextView yesterdayTv) {
    this.rootView = rootView;
    this.afterTv = afterTv;
    this.lineView = lineView;
    this.previousTv = previousTv;
    this.todayTv = todayTv;
    this.tomorrowTv = tomorrowTv;
    this.yesterdayTv = yesterdayTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTestTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTestTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the root without losing its
    // layout params. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_test_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTestTimeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails and control breaks out of the
    // labeled block, id still names the view that was missing.
    int id;
    missingId: {
      // day_container and fill_background must also be present, even though no public field holds
      // them; a layout without them fails here.
      id = R.id.afterTv;
      CheckedTextView afterTv = rootView.findViewById(R.id.afterTv);
      if (afterTv == null) {
        break missingId;
      }

      id = R.id.day_container;
      LinearLayout dayContainer = rootView.findViewById(R.id.day_container);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.fill_background;
      View fillBackground = rootView.findViewById(R.id.fill_background);
      if (fillBackground == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = rootView.findViewById(R.id.line);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.previousTv;
      CheckedTextView previousTv = rootView.findViewById(R.id.previousTv);
      if (previousTv == null) {
        break missingId;
      }

      id = R.id.todayTv;
      CheckedTextView todayTv = rootView.findViewById(R.id.todayTv);
      if (todayTv == null) {
        break missingId;
      }

      id = R.id.tomorrowTv;
      CheckedTextView tomorrowTv = rootView.findViewById(R.id.tomorrowTv);
      if (tomorrowTv == null) {
        break missingId;
      }

      id = R.id.yesterdayTv;
      CheckedTextView yesterdayTv = rootView.findViewById(R.id.yesterdayTv);
      if (yesterdayTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type throws a
      // ClassCastException.
      return new PopupTestTimeBinding((LinearLayout) rootView, afterTv, dayContainer, fillBackground,
          lineView, previousTv, todayTv, tomorrowTv, yesterdayTv);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
