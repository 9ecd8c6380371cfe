/*
 * View binding for the dialog_energy_sign layout. Both inflate overloads end in bind, which looks
 * up 33 child views by id and throws NullPointerException at the first one that is absent. Every
 * view found is passed to the constructor, but only the root FrameLayout and signDaysContainer are
 * kept. The other 32 views are only checked for presence and then dropped. Callers reach the kept
 * views through getRoot and the public signDaysContainer field.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

/**
 * Holds only two final view references, set once in the constructor. Instances are created only by
 * bind, because the constructor is private.
 */
public final class DialogEnergySignBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout signDaysContainer;

  /**
   * Receives every view in bind's lookup order but stores only rootView and signDaysContainer; the
   * other parameters are used nowhere else.
   */
  private DialogEnergySignBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout fiveDay,
      @NonNull ImageView fiveDayIv, @NonNull View fiveDottedLine, @NonNull LinearLayout fiveLine,
      @NonNull View fiveStraightLine, @NonNull LinearLayout fourDay, @NonNull ImageView fourDayIv,
      @NonNull View fourDottedLine, @NonNull LinearLayout fourLine, @NonNull View fourStraightLine,
      @NonNull LinearLayout oneDay, @NonNull ImageView oneDayIv, @NonNull View oneDottedLine,
      @NonNull LinearLayout oneLine, @NonNull View oneStraightLine, @NonNull LinearLayout sevenDay,
      @NonNull ImageView sevenDayIv, @NonNull LinearLayout signDaysContainer,
      @NonNull LinearLayout sixDay, @NonNull ImageView sixDayIv, @NonNull View sixDottedLine,
      @NonNull LinearLayout sixLine, @NonNull View sixStraightLine, @NonNull LinearLayout threeDay,
      @NonNull ImageView threeDayIv, @NonNull View threeDottedLine,
      @NonNull LinearLayout threeLine, @NonNull View threeStraightLine,
      @NonNull LinearLayout twoDay, @NonNull ImageView twoDayIv, @NonNull View twoDottedLine,
      @NonNull LinearLayout twoLine, @NonNull View twoStraightLine) {
    this.rootView = rootView;
    this.signDaysContainer = signDaysContainer;
  }

  /**
   * Returns the FrameLayout that bind cast from its argument. When the binding comes from inflate,
   * this is the inflated layout root.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent: the inflater has no parent to build layout params
   * for, and the root is not attached.
   */
  @NonNull
  public static DialogEnergySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static DialogEnergySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent while still returning the layout's own root rather than the parent. Attaching by hand
    // afterwards keeps bind working on the correct view.
    View root = inflater.inflate(R.layout.dialog_energy_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all 33 ids. If the root is not a FrameLayout, the cast
   * throws ClassCastException, and it does so only after every lookup has succeeded.
   */
  @NonNull
  public static DialogEnergySignBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Lookups run in the order written. For example, if both fiveDay and twoDay were missing,
      // the message would name fiveDay because its check comes first.
      id = R.id.fiveDay;
      LinearLayout fiveDay = rootView.findViewById(id);
      if (fiveDay == null) {
        break missingId;
      }

      id = R.id.fiveDayIv;
      ImageView fiveDayIv = rootView.findViewById(id);
      if (fiveDayIv == null) {
        break missingId;
      }

      id = R.id.fiveDottedLine;
      View fiveDottedLine = rootView.findViewById(id);
      if (fiveDottedLine == null) {
        break missingId;
      }

      id = R.id.fiveLine;
      LinearLayout fiveLine = rootView.findViewById(id);
      if (fiveLine == null) {
        break missingId;
      }

      id = R.id.fiveStraightLine;
      View fiveStraightLine = rootView.findViewById(id);
      if (fiveStraightLine == null) {
        break missingId;
      }

      id = R.id.fourDay;
      LinearLayout fourDay = rootView.findViewById(id);
      if (fourDay == null) {
        break missingId;
      }

      id = R.id.fourDayIv;
      ImageView fourDayIv = rootView.findViewById(id);
      if (fourDayIv == null) {
        break missingId;
      }

      id = R.id.fourDottedLine;
      View fourDottedLine = rootView.findViewById(id);
      if (fourDottedLine == null) {
        break missingId;
      }

      id = R.id.fourLine;
      LinearLayout fourLine = rootView.findViewById(id);
      if (fourLine == null) {
        break missingId;
      }

      id = R.id.fourStraightLine;
      View fourStraightLine = rootView.findViewById(id);
      if (fourStraightLine == null) {
        break missingId;
      }

      id = R.id.oneDay;
      LinearLayout oneDay = rootView.findViewById(id);
      if (oneDay == null) {
        break missingId;
      }

      id = R.id.oneDayIv;
      ImageView oneDayIv = rootView.findViewById(id);
      if (oneDayIv == null) {
        break missingId;
      }

      id = R.id.oneDottedLine;
      View oneDottedLine = rootView.findViewById(id);
      if (oneDottedLine == null) {
        break missingId;
      }

      id = R.id.oneLine;
      LinearLayout oneLine = rootView.findViewById(id);
      if (oneLine == null) {
        break missingId;
      }

      id = R.id.oneStraightLine;
      View oneStraightLine = rootView.findViewById(id);
      if (oneStraightLine == null) {
        break missingId;
      }

      // The seven group has only a day container and an icon; it has no dotted, straight or line
      // views to check.
      id = R.id.sevenDay;
      LinearLayout sevenDay = rootView.findViewById(id);
      if (sevenDay == null) {
        break missingId;
      }

      id = R.id.sevenDayIv;
      ImageView sevenDayIv = rootView.findViewById(id);
      if (sevenDayIv == null) {
        break missingId;
      }

      // This is the only child view the binding keeps as a field, yet it is checked in sequence
      // like all the rest.
      id = R.id.signDaysContainer;
      LinearLayout signDaysContainer = rootView.findViewById(id);
      if (signDaysContainer == null) {
        break missingId;
      }

      id = R.id.sixDay;
      LinearLayout sixDay = rootView.findViewById(id);
      if (sixDay == null) {
        break missingId;
      }

      id = R.id.sixDayIv;
      ImageView sixDayIv = rootView.findViewById(id);
      if (sixDayIv == null) {
        break missingId;
      }

      id = R.id.sixDottedLine;
      View sixDottedLine = rootView.findViewById(id);
      if (sixDottedLine == null) {
        break missingId;
      }

      id = R.id.sixLine;
      LinearLayout sixLine = rootView.findViewById(id);
      if (sixLine == null) {
        break missingId;
      }

      id = R.id.sixStraightLine;
      View sixStraightLine = rootView.findViewById(id);
      if (sixStraightLine == null) {
        break missingId;
      }

      id = R.id.threeDay;
      LinearLayout threeDay = rootView.findViewById(id);
      if (threeDay == null) {
        break missingId;
      }

      id = R.id.threeDayIv;
      ImageView threeDayIv = rootView.findViewById(id);
      if (threeDayIv == null) {
        break missingId;
      }

      id = R.id.threeDottedLine;
      View threeDottedLine = rootView.findViewById(id);
      if (threeDottedLine == null) {
        break missingId;
      }

      id = R.id.threeLine;
      LinearLayout threeLine = rootView.findViewById(id);
      if (threeLine == null) {
        break missingId;
      }

      id = R.id.threeStraightLine;
      View threeStraightLine = rootView.findViewById(id);
      if (threeStraightLine == null) {
        break missingId;
      }

      id = R.id.twoDay;
      LinearLayout twoDay = rootView.findViewById(id);
      if (twoDay == null) {
        break missingId;
      }

      id = R.id.twoDayIv;
      ImageView twoDayIv = rootView.findViewById(id);
      if (twoDayIv == null) {
        break missingId;
      }

      id = R.id.twoDottedLine;
      View twoDottedLine = rootView.findViewById(id);
      if (twoDottedLine == null) {
        break missingId;
      }

      id = R.id.twoLine;
      LinearLayout twoLine = rootView.findViewById(id);
      if (twoLine == null) {
        break missingId;
      }

      id = R.id.twoStraightLine;
      View twoStraightLine = rootView.findViewById(id);
      if (twoStraightLine == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null, so every constructor argument meets
      // its non-null annotation.
      return new DialogEnergySignBinding((FrameLayout) rootView, fiveDay, fiveDayIv,
          fiveDottedLine, fiveLine, fiveStraightLine, fourDay, fourDayIv, fourDottedLine, fourLine,
          fourStraightLine, oneDay, oneDayIv, oneDottedLine, oneLine, oneStraightLine, sevenDay,
          sevenDayIv, signDaysContainer, sixDay, sixDayIv, sixDottedLine, sixLine, sixStraightLine,
          threeDay, threeDayIv, threeDottedLine, threeLine, threeStraightLine, twoDay, twoDayIv,
          twoDottedLine, twoLine, twoStraightLine);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message is
    // readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing; a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
