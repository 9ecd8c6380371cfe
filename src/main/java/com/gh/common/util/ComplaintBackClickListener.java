/*
 * Back button of the complaint dialog's free-text panel. It hides the keyboard for the comment
 * box, shows the reason list again and hides the free-text panel. This reverses what
 * ComplaintItemClickListener does for a "其它" item.
 */
package com.gh.common.util;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvifen.utils.Util_System_Keyboard;

final class ComplaintBackClickListener implements View.OnClickListener {
    ComplaintBackClickListener(Context context, EditText editText, LinearLayout linearLayout, ConstraintLayout constraintLayout) {
        this.context = context;
        this.commentEditText = editText;
        this.complaintContainer = linearLayout;
        this.otherComplaintContainer = constraintLayout;
    }

    private final Context context;
    private final EditText commentEditText;
    private final LinearLayout complaintContainer;
    private final ConstraintLayout otherComplaintContainer;

    @Override
    public final void onClick(View view) {
        // Hidden first, before the comment box's panel is removed from view.
        Util_System_Keyboard.hideSoftInput(context, commentEditText);
        LinearLayout complaintContainer = this.complaintContainer;
        complaintContainer.setVisibility(View.VISIBLE);
        otherComplaintContainer.setVisibility(View.GONE);
    }
}
