/*
 * Text-change handler for the complaint description box. It trims the typed text the way
 * String.trim does. It then colours the commit TextView with text_999999 while nothing is left,
 * and with theme_font once the trimmed text has content.
 */
package com.gh.common.util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class CommentTextWatcher extends Lambda implements Function4 {
    CommentTextWatcher(TextView textView, Context context) {
        super(4);
        this.commitView = textView;
        this.activityContext = context;
    }

    private final TextView commitView;
    private final Context activityContext;

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Kotlin Function4 entry point; casts the four raw arguments and always returns Unit.
        onTextChanged((CharSequence) p1, (Integer) p2, (Integer) p3, (Integer) p4);
        return Unit.INSTANCE;
    }

    public final void onTextChanged(CharSequence charSequence, Integer start, Integer before, Integer count) {
        TextView textView = this.commitView;
        Context context = this.activityContext;

        String text = charSequence.toString();
        int length = text.length();
        boolean startFlag = false;
        // Worked case: "  ab " starts with startIndex 0 and endIndex 4, and the loop ends at 2 and
        // 3, giving "ab".
        int endIndex = length - 1;
        int startIndex = 0;

        // trim: skip leading and trailing characters <= ' '
        while (startIndex <= endIndex) {
            // Reads from the front until the first non-blank, then switches (startFlag) to reading
            // from the back.
            boolean isBlank = (text.charAt(!startFlag ? startIndex : endIndex) <= ' ');
            if (startFlag) {
                if (!isBlank) break;
                --endIndex;
            } else if (isBlank) {
                ++startIndex;
            } else {
                startFlag = true;
            }
        }

        // All-blank input leaves startIndex one past endIndex, so the result is empty and the
        // grey-state colour is chosen.
        String trimmed = text.subSequence(startIndex, endIndex + 1).toString();

        textView.setTextColor(ContextCompat.getColor(context, trimmed.length() == 0 ? R.color.text_999999 : R.color.theme_font));

    }
}
