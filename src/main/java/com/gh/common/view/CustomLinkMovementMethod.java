/*
 * Maps ACTION_DOWN and ACTION_UP to a character offset in the text layout and looks for a
 * ClickableSpan at that offset. On DOWN it selects the span's text as a pressed highlight; on UP
 * it runs onClick and clears the selection. Returning false in every other case is what passes the
 * touch on.
 */
package com.gh.common.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that only takes the touches that land on a ClickableSpan; any other touch is
 * left to the TextView (and so to its click and long-click listeners and its parents), and the
 * text is not scrolled.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    /**
     * One shared instance is enough, as the class keeps no state of its own.
     */
    private static CustomLinkMovementMethod sInstance;

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new CustomLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            if (layout == null) return false;
            // Subtracting the total padding, which includes compound drawables, and adding the
            // scroll turns view coordinates into layout coordinates.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            // A touch right of the line's end is not on the last span of that line.
            if (x > layout.getLineRight(line)) {
                Selection.removeSelection(buffer);
                return false;
            }
            // A zero-length query returns the spans that cover or touch the offset; links[0] wins
            // when several overlap.
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget);
                    Selection.removeSelection(buffer);
                } else {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                }
                return true;
            }
            Selection.removeSelection(buffer);
        }
        return false;
    }
}
