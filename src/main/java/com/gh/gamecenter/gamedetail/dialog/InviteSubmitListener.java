/*
 * Click handler for the invite form's confirm button. It reads the typed code, strips characters
 * up to space from both ends, and then removes every remaining ASCII space. It submits the result
 * through the dialog's submitInviteCode. The action it passes dismisses the dialog and then runs
 * the dialog's stored callback.
 */
package com.gh.gamecenter.gamedetail.dialog;

import android.view.View;
import android.widget.EditText;

import com.gh.gamecenter.databinding.DialogInviteCodeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

final class InviteSubmitListener implements View.OnClickListener {
    final DialogInviteCodeBinding binding;
    final InviteCodeDialog dialog;

    @Override
    public final void onClick(View it) {
        EditText inviteEt = this.binding.inviteEt;
        Intrinsics.checkNotNullExpressionValue(inviteEt, "inviteEt");
        CharSequence inviteCode = inviteEt.getText().toString();
        // Trims characters up to and including space from both ends
        int end = inviteCode.length() - 1;
        int start = 0;
        boolean startFound = false;

        while (start <= end) {
            // Compares each character against code 32, like String.trim. The loop first advances
            // start past leading characters, then moves end back past trailing ones. Example: " AB
            // C\t" trims to "AB C". Empty or all-blank input leaves start > end, giving "".
            boolean isWhitespace = Intrinsics.compare(inviteCode.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    ++start;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }

                --end;
            }
        }

        String trimmedCode = inviteCode.subSequence(start, end + 1).toString();
        // The regex matches only the space character, so "AB C" becomes "ABC" while inner tabs or
        // newlines stay.
        String code = (new Regex(" ")).replace((CharSequence) trimmedCode, "");
        // Captures the dialog; it dismisses first and then invokes whatever callback the dialog
        // holds at that moment.
        final class DismissCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.invokeUnit();
                return Unit.INSTANCE;
            }

            public final void invokeUnit() {
                dialog.dismissAllowingStateLoss();
                dialog.getCallback().invoke();
            }

            DismissCallback() {
                super(0);
            }
        }
        Function0 action = new DismissCallback();
        // The source is read from the dialog at click time, so a later setFrom from Companion.show
        // is picked up.
        this.dialog.submitInviteCode(code, this.dialog.getFrom(), action);
    }

    InviteSubmitListener(DialogInviteCodeBinding binding, InviteCodeDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }
}
