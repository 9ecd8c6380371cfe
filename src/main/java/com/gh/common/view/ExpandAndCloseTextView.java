/*
 * setOriginalText stores the text, resets the view to collapsed and calls show(). show() lays the
 * text out in a StaticLayout of a known width and picks one of three results: the plain text when
 * it fits or no width is known; the whole text plus the close link when expanded; or the text cut
 * so that it, "..." and the expand link fill exactly the allowed lines. Each link is a
 * ClickableSpan that flips mExpanded and runs show() again, so the view toggles by itself.
 * initWidth must come before setOriginalText when the view has not been laid out yet.
 */
package com.gh.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

/**
 * A text view that shows its text cut to the max lines with an "展开" (expand) link when it is
 * longer, and the whole text with a "收起" (close) link once expanded. initWidth gives the width
 * the text is laid out in before the view itself is measured.
 */
public class ExpandAndCloseTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND_TEXT = "展开";
    private static final String CLOSE_TEXT = "收起";

    private CharSequence mOriginalText = "";
    private int mInitWidth;
    private int mMaxLines;
    private boolean mExpanded;

    public ExpandAndCloseTextView(Context context) {
        super(context);
    }

    public ExpandAndCloseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandAndCloseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int width) {
        mInitWidth = width;
    }

    /**
     * The limit is kept only for show(), while the TextView itself is left unlimited. That way it
     * never clips the expanded text or the appended links.
     */
    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setOriginalText(CharSequence originalText) {
        mOriginalText = originalText == null ? "" : originalText;
        mExpanded = false;
        setMovementMethod(CustomLinkMovementMethod.getInstance());
        // A highlight colour of 0 keeps a tapped link from being shaded.
        setHighlightColor(0);
        show();
    }

    private void show() {
        int width = mInitWidth > 0 ? mInitWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout getWidth() gives 0. Without an initWidth the text is then shown
        // uncut, and nothing here shows it again once the view has a size.
        if (width <= 0) {
            setText(mOriginalText);
            return;
        }
        Layout layout = makeLayout(mOriginalText, width);
        if (mMaxLines <= 0 || layout.getLineCount() <= mMaxLines) {
            setText(mOriginalText);
            return;
        }
        // The expanded state is only used when the text is really longer than the limit; shorter
        // text stays plain even after a tap.
        if (mExpanded) {
            SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText);
            appendLink(builder, CLOSE_TEXT);
            setText(builder);
            return;
        }
        // Example: with 3 max lines, the cut starts at the end of the third line. If the text,
        // "..." and "展开" then wrap onto a fourth line, characters are removed one at a time until
        // they fit, and each step builds a new StaticLayout.
        int end = layout.getLineEnd(mMaxLines - 1);
        SpannableStringBuilder builder = cut(end);
        // Shortens the last line until the ellipsis and the link fit in the allowed lines.
        while (end > 0 && makeLayout(builder, width).getLineCount() > mMaxLines) {
            end--;
            builder = cut(end);
        }
        setText(builder);
    }

    private SpannableStringBuilder cut(int end) {
        while (end > 0 && mOriginalText.charAt(end - 1) == '\n') end--;
        SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText.subSequence(0, end));
        builder.append(ELLIPSIS);
        appendLink(builder, EXPAND_TEXT);
        return builder;
    }

    private void appendLink(SpannableStringBuilder builder, String link) {
        int start = builder.length();
        builder.append(link);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mExpanded = !mExpanded;
                show();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span covers the same range as the click span, so only the link word is
        // coloured.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_font)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @SuppressWarnings("deprecation")
    private Layout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
