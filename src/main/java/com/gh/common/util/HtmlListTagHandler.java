/*
 * Converts the custom tags hul, hol and hli into indented, bulleted or numbered lines during Html
 * parsing. A stack holds one span object per open list, so its size is the nesting depth. Opening
 * an item leaves the current list's span in the text as a zero-length mark. Closing the item finds
 * the last such mark, removes it, and covers the item text with margin and bullet spans chosen for
 * the depth.
 */
package com.gh.common.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Stack;

import kotlin.text.StringsKt;

import org.xml.sax.XMLReader;

public final class HtmlListTagHandler implements Html.TagHandler {

    private final Stack<ListItemSpan> spanStack = new Stack<>();

    // Handles the custom list tags hul (bullet list), hol (ordered list) and hli (list item)
    @Override
    public void handleTag(boolean open, String tag, Editable output, XMLReader xmlReader) {
        // StringsKt.equals is called with true as the third argument, so tag names are matched the same way
        // for each of the three tags.
        if (StringsKt.equals("hul", tag, true)) {
            if (open) spanStack.push(new BulletListSpan());
            else spanStack.pop();
        } else if (StringsKt.equals("hol", tag, true)) {
            if (open) spanStack.push(new OrderedListSpan(1));
            else spanStack.pop();
        } else if (StringsKt.equals("hli", tag, true)) {
            // An hli outside any hul or hol makes peek throw EmptyStackException, so items must
            // sit inside a list.
            if (open) spanStack.peek().startItem(output);
            else spanStack.peek().applySpans(output, spanStack.size());
        }
    }

    private static abstract class ListItemSpan {

        public ListItemSpan() {
        }

        public void startItem(final Editable text) {
            // Items start on a fresh line; no newline is added at the very start of the text.
            if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                text.append("\n");
            }

            int len = text.length();
            // The span object itself serves as the SPAN_MARK_MARK mark that applySpans later looks
            // up by type.
            text.setSpan(this, len, len, Spanned.SPAN_MARK_MARK);
        }

        public final void applySpans(final Editable text, final int indent) {
            if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
                text.append("\n");
            }

            Object[] spans = createSpans(text, indent);

            int len = text.length();
            ListItemSpan lastMark = findLastSpan(text);

            int where = text.getSpanStart(lastMark);
            text.removeSpan(lastMark);

            // An item with no text after its mark gets no spans.
            if (where != len) {
                for (Object span : spans) {
                    text.setSpan(span, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        protected abstract Object[] createSpans(final Editable text, final int indent);

        private ListItemSpan findLastSpan(Spanned text) {
            ListItemSpan[] spans = text.getSpans(0, text.length(), ListItemSpan.class);

            if (spans.length == 0) return null;
            else return spans[spans.length - 1];
        }
    }

    private static final class OrderedListSpan extends ListItemSpan {

        private int counter;

        public OrderedListSpan(int startFrom) {
            this.counter = startFrom;
        }

        @Override
        public void startItem(Editable text) {
            super.startItem(text);
            // Numbers are appended after the mark so they fall inside the item: a fresh list gives
            // 1., 2., 3.
            text.append(Integer.toString(counter++)).append(". ");
        }

        @Override
        protected Object[] createSpans(Editable text, int indent) {
            // The margin is 0 at depth 1 and 20 at depth 2; from depth 3 on, the subtraction keeps
            // it at 20, e.g. depth 3 gives 40 minus 20.
            int margin = 20 * (indent - 1);
            if (indent > 2) margin -= 20 * (indent - 2);
            return new Object[]{new LeadingMarginSpan.Standard(margin)};
        }
    }

    private static final class BulletListSpan extends ListItemSpan {

        public BulletListSpan() {
        }

        @Override
        protected Object[] createSpans(Editable text, int indent) {
            // At depth 1 the bullet gap is 10 with no leading margin. Deeper lists indent 20 per
            // level and narrow the gap by the shared bulletSpan's leading margin, then by a
            // further 20 per level past 2.
            int bulletMargin = 20 / 2;
            if (indent > 1) {
                bulletMargin = 20 / 2 - bulletSpan.getLeadingMargin(true);
                if (indent > 2) bulletMargin = bulletMargin - 20 * (indent - 2);
            }

            return new Object[]{
                    new LeadingMarginSpan.Standard(20 * (indent - 1)),
                    new BulletSpan(bulletMargin)
            };
        }
    }

    /**
     * Used only to measure a bullet's leading margin for nested bullet lists.
     */
    public static final BulletSpan bulletSpan = new BulletSpan(20 / 2);
}
