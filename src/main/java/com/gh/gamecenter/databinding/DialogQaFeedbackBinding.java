/*
 * Wraps the view tree of the dialog_qa_feedback layout and exposes a close icon, a commit button,
 * a text input and a radio group. inflate creates the tree and hands it to bind. bind looks up
 * eight views in a fixed order and throws on the first one that is absent. So a layout that lacks
 * any of the three radio buttons or the title fails, even though those views are not exposed as
 * fields. getRoot returns the ConstraintLayout to place in the dialog.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ghyx.game.R;

public final class DialogQaFeedbackBinding {
  private final ConstraintLayout rootView;

  public final ImageView closeIv;

  public final TextView commitBtn;

  public final EditText contentEt;

  public final RadioGroup radiogroup;

  private DialogQaFeedbackBinding(ConstraintLayout rootView, ImageView closeIv,
      TextView commitBtn, EditText contentEt, RadioButton radio1,
      RadioButton radio2, RadioButton radio3, RadioGroup radiogroup,
      TextView title) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.commitBtn = commitBtn;
    this.contentEt = contentEt;
    this.radiogroup = radiogroup;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogQaFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so a true attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_qa_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogQaFeedbackBinding bind(View rootView) {
    int id;
    // Lookups run in this order: closeIv, commitBtn, contentEt, radio_1, radio_2, radio_3,
    // radiogroup, title. For example, if contentEt and title were both missing, the error names
    // contentEt, because the first miss ends the search.
    missingId: {
      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.commitBtn;
      TextView commitBtn = rootView.findViewById(id);
      if (commitBtn == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = rootView.findViewById(id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.radio_1;
      RadioButton radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      RadioButton radio3 = rootView.findViewById(id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = rootView.findViewById(id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout.
      return new DialogQaFeedbackBinding((ConstraintLayout) rootView, closeIv, commitBtn, contentEt,
          radio1, radio2, radio3, radiogroup, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
