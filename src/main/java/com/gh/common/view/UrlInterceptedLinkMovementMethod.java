/*
 * Handles taps on links in a TextView. On release, a URLSpan whose URL starts with "ghzhushou"
 * goes to DeepLinkRouter; any other clickable span runs its own onClick. A press or release on a
 * link counts as handled. A release that hits no link is passed to the nearest ancestor ViewGroup
 * that has a click listener, and that call's result is returned. Every other path returns false,
 * and the superclass handler is never called.
 */
package com.gh.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.gh.common.DeepLinkRouter;

import kotlin.text.StringsKt;

public final class UrlInterceptedLinkMovementMethod extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        boolean handled = false;

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Turns the touch point into layout coordinates. Example: touch x 60, total left
            // padding 16, scrollX 0 gives x 44.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // The line comes from y and the character offset from x. getSpans over that single
            // offset returns every clickable span covering that character, and the first one is
            // used.
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length != 0) {
                ClickableSpan link = links[0];
                // The link fires only on release; DOWN just marks the touch handled.
                if (action == MotionEvent.ACTION_UP) {
                    if (link instanceof URLSpan) {
                        String url = ((URLSpan) link).getURL();
                        // The prefix match is case-sensitive, because ignoreCase is false.
                        if (StringsKt.startsWith(url, "ghzhushou", false)) {
                            Context context = widget.getContext();
                            url = ((URLSpan) link).getURL();
                            DeepLinkRouter.handleUrl(context, url, "");
                        } else {
                            link.onClick(widget);
                        }
                    } else {
                        link.onClick(widget);
                    }
                }
                handled = true;
            } else {
                // Touching outside a link clears any text selection in the buffer.
                Selection.removeSelection(buffer);
                handled = false;
            }
        }

        // an unhandled tap is passed on to the nearest clickable ancestor
        if (!handled && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent parent = widget.getParent();
            // The search starts at the TextView's parent, so the TextView's own click listener is
            // never used here.
            parent = iterateViewParentForClicking(parent);
            if (parent instanceof ViewGroup) {
                return ((ViewGroup) parent).performClick();
            }
        }

        return false;
    }

    /**
     * Climbs the parents until it finds a ViewGroup with click listeners. It returns null when it
     * reaches a parent that is not a ViewGroup, such as the root of the view hierarchy.
     */
    private ViewParent iterateViewParentForClicking(ViewParent viewParent) {

        ViewParent parent = viewParent;
        if (parent instanceof ViewGroup) {
            boolean hasClick = ((ViewGroup) parent).hasOnClickListeners();
            if (!hasClick) {
                parent = parent.getParent();
                parent = iterateViewParentForClicking(parent);
            }
        } else {
            parent = null;
        }

        return parent;
    }
}
