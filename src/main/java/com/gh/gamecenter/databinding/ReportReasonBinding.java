/*
 * Holds typed references to a report-reason dialog layout inside a FrameLayout root. It has a
 * title, four fixed reason labels, an other-reason row with an edit field, a counter label and
 * positive and negative buttons. inflate creates the dialog_report_reason layout and passes the
 * root to bind. bind finds thirteen views in a fixed order and either builds the holder or throws
 * on the first id it cannot find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class ReportReasonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final LinearLayout normalReasonContainer;

  @NonNull
  public final LinearLayout otherReasonContainer;

  @NonNull
  public final EditText otherReasonEt;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView reasonFour;

  @NonNull
  public final TextView reasonOne;

  @NonNull
  public final RelativeLayout reasonOther;

  @NonNull
  public final TextView reasonThree;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final TextView reasonTwo;

  @NonNull
  public final TextView tvCount;

  /**
   * Every view found by bind is passed in; the public fields are assigned from these parameters in
   * the body.
   */
  private ReportReasonBinding(@NonNull FrameLayout rootView, @NonNull TextView negativeBtn,
      @NonNull LinearLayout normalReasonContainer, @NonNull LinearLayout otherReasonContainer,
      @NonNull EditText otherReasonEt, @NonNull TextView positiveBtn, @NonNull TextView reasonFour,
      @NonNull TextView reasonOne, @NonNull RelativeLayout reasonOther,
      @NonNull TextView reasonOtherTv, @NonNull TextView reasonThree, @NonNull TextView reasonTitle,
      @NonNull TextView reasonTwo, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.negativeBtn = negativeBtn;
    this.normalReasonContainer = normalReasonContainer;
    this.otherReasonContainer = otherReasonContainer;
    this.otherReasonEt = otherReasonEt;
    this.positiveBtn = positiveBtn;
    this.reasonFour = reasonFour;
    this.reasonOne = reasonOne;
    this.reasonOther = reasonOther;
    this.reasonThree = reasonThree;
    this.reasonTitle = reasonTitle;
    this.reasonTwo = reasonTwo;
    this.tvCount = tvCount;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is the dialog root. It is added to parent
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all thirteen ids to exist under rootView, with each view of the type it is cast to.
   */
  @NonNull
  public static ReportReasonBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it holds exactly the id that was
    // missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names. When several views are missing, the
      // first in this order is the one reported.
      id = R.id.negativeBtn;
      TextView negativeBtn = (TextView) rootView.findViewById(id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.normalReasonContainer;
      LinearLayout normalReasonContainer = (LinearLayout) rootView.findViewById(id);
      if (normalReasonContainer == null) {
        break missingId;
      }

      id = R.id.otherReasonContainer;
      LinearLayout otherReasonContainer = (LinearLayout) rootView.findViewById(id);
      if (otherReasonContainer == null) {
        break missingId;
      }

      id = R.id.otherReasonEt;
      // Cast to EditText. A view with this id of another type throws ClassCastException rather
      // than the missing-view exception.
      EditText otherReasonEt = (EditText) rootView.findViewById(id);
      if (otherReasonEt == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      TextView positiveBtn = (TextView) rootView.findViewById(id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.reasonFour;
      TextView reasonFour = (TextView) rootView.findViewById(id);
      if (reasonFour == null) {
        break missingId;
      }

      id = R.id.reasonOne;
      TextView reasonOne = (TextView) rootView.findViewById(id);
      if (reasonOne == null) {
        break missingId;
      }

      id = R.id.reasonOther;
      // Cast to RelativeLayout, so this id must belong to that layout type.
      RelativeLayout reasonOther = (RelativeLayout) rootView.findViewById(id);
      if (reasonOther == null) {
        break missingId;
      }

      // reasonOtherTv is required like the others and is passed to the constructor.
      id = R.id.reasonOtherTv;
      TextView reasonOtherTv = (TextView) rootView.findViewById(id);
      if (reasonOtherTv == null) {
        break missingId;
      }

      id = R.id.reasonThree;
      TextView reasonThree = (TextView) rootView.findViewById(id);
      if (reasonThree == null) {
        break missingId;
      }

      id = R.id.reasonTitle;
      TextView reasonTitle = (TextView) rootView.findViewById(id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = R.id.reasonTwo;
      TextView reasonTwo = (TextView) rootView.findViewById(id);
      if (reasonTwo == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ReportReasonBinding((FrameLayout) rootView, negativeBtn, normalReasonContainer,
          otherReasonContainer, otherReasonEt, positiveBtn, reasonFour, reasonOne, reasonOther,
          reasonOtherTv, reasonThree, reasonTitle, reasonTwo, tvCount);
    }
    // getResourceName gives the package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
