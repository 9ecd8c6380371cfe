/*
 * Commit button of the free-text panel. Empty input shows a toast and keeps the dialog open.
 * Otherwise the click posts reason "其它" together with the typed description, then cancels the
 * dialog.
 */
package com.gh.common.util;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.List;

import com.gh.common.json.EventParams;
import com.gh.common.json.RequestBodyBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ComplaintSubmitListener implements View.OnClickListener {
    ComplaintSubmitListener(EditText editText, Dialog dialog, List list, String contentId) {
        this.commentEditText = editText;
        this.dialog = dialog;
        this.report = list;
        this.contentId = contentId;
    }

    private final EditText commentEditText;
    private final Dialog dialog;
    private final List report;
    private final String contentId;

    @Override
    public final void onClick(View view) {
        EditText complaintCommentEt = this.commentEditText;
        // Untrimmed length, so only a truly empty box is rejected here.
        if ((complaintCommentEt.getText().toString().length() == 0)) {
            ToastUtils.showShortToast("请先输入说明~");
        } else {
            // Builds the request JSON at submit time from the box's current text.
            final class OtherReasonParams extends Lambda implements Function1 {
                OtherReasonParams() {
                    super(1);
                }

                public final void apply(EventParams params) {
                    params.put("reason", "其它");
                    EditText complaintCommentEt = commentEditText;
                    // Sent exactly as typed, without trimming.
                    params.put("description", complaintCommentEt.getText().toString());
                }

                @Override
                public Object invoke(Object p1) {
                    apply((EventParams) p1);
                    return Unit.INSTANCE;
                }
            }
            ComplaintDialog.instance.submitComplaint(contentId,
                    RequestBodyBuilder.buildJson(new OtherReasonParams()));
            // Runs right after the request starts; the success toast comes later from
            // ReportResponse.
            dialog.cancel();
        }
    }
}
