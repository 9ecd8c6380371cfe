/*
 * Click listener that captures a dialog's text, views, context and callback when it is built, and
 * on each click hands them, with the clicked view, to DialogUtils.handleClick, so one static
 * handler can serve many buttons without keeping state of its own.
 */
package com.gh.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DialogClickListener implements View.OnClickListener {
    public final DialogUtils.TextCallback handler;
    public final Dialog dialog;
    public final String text;
    public final LinearLayout layout;
    public final ConstraintLayout constraintLayout;
    public final EditText editText;
    public final TextView textView;
    public final Context context;

    /**
     * Parameters come in the same order handleClick takes its arguments, so keep the two in step
     * if either changes.
     */
    public DialogClickListener(String text,
                               LinearLayout layout,
                               ConstraintLayout constraintLayout,
                               EditText editText,
                               Context context,
                               Dialog dialog,
                               TextView textView,
                               DialogUtils.TextCallback handler) {
        this.text = text;
        this.layout = layout;
        this.constraintLayout = constraintLayout;
        this.editText = editText;
        this.context = context;
        this.dialog = dialog;
        this.textView = textView;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.handleClick(text, layout, constraintLayout, editText, context, dialog, textView, handler, view);
    }
}
