/*
 * Click handler for one reason row in the complaint dialog. A reason starting with "其它" switches
 * the dialog to the free-text panel, focuses the comment box and raises the keyboard. Any other
 * reason is posted at once through ComplaintDialog.submitComplaint with only a "reason" field, and
 * the dialog is then cancelled.
 */
package com.gh.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvifen.utils.Util_System_Keyboard;

import com.gh.common.json.EventParams;
import com.gh.common.json.RequestBodyBuilder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ComplaintItemClickListener implements View.OnClickListener {
    ComplaintItemClickListener(String reason, LinearLayout linearLayout, ConstraintLayout constraintLayout, EditText editText, Context context, TextView textView, Dialog dialog, List list, String contentId) {
        this.reason = reason;
        this.complaintContainer = linearLayout;
        this.otherComplaintContainer = constraintLayout;
        this.commentEditText = editText;
        this.context = context;
        this.itemView = textView;
        this.dialog = dialog;
        this.report = list;
        this.contentId = contentId;
    }

    private final String reason;
    private final LinearLayout complaintContainer;
    private final ConstraintLayout otherComplaintContainer;
    private final EditText commentEditText;
    private final Context context;
    private final TextView itemView;
    private final Dialog dialog;
    private final List report;
    private final String contentId;

    @Override
    public final void onClick(View view) {
        // Same prefix test that gave this row its arrow in ComplaintDialog.
        if (StringsKt.startsWith(reason, "其它", false)) {
            LinearLayout complaintContainer = this.complaintContainer;
            complaintContainer.setVisibility(View.GONE);
            otherComplaintContainer.setVisibility(View.VISIBLE);
            // Focus is taken before asking for the keyboard so the input goes to the comment box.
            commentEditText.requestFocus();
            Util_System_Keyboard.showSoftInput2(context, commentEditText);
        } else {
            // Fills the request JSON via RequestBodyBuilder.buildJson; it reads the row's text
            // when invoked, which is the same string as reason.
            final class ReasonParams extends Lambda implements Function1 {
                ReasonParams() {
                    super(1);
                }

                public final void apply(EventParams params) {
                    params.put("reason", itemView.getText().toString());
                }

                @Override
                public Object invoke(Object p1) {
                    apply((EventParams) p1);
                    return Unit.INSTANCE;
                }
            }
            ComplaintDialog.instance.submitComplaint(contentId,
                    RequestBodyBuilder.buildJson(new ReasonParams()));
            // Cancelled after the request is started, so the result arrives after the dialog has
            // gone.
            dialog.cancel();
        }
    }
}
