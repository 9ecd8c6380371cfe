/*
 * The shown text is rebuilt in onMeasure, once for each new width or after refresh() clears
 * mLastWidth. It is built from two texts: mShrankText for the collapsed state and mExpandedText
 * for the expanded one, and a plain setText sets both to the same value. updateShownText either
 * shows the full text, or cuts the brief text to fit and appends the label, remembering where the
 * label starts. onTouchEvent turns a tap at that position into expand(), which marks the view
 * expanded and refreshes it so the next measure shows the full text.
 */
package com.gh.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

/**
 * A text view that shows at most {@link #setExpandMaxLines(int)} lines followed by an expand label
 * ("...全文" unless changed); tapping the label shows the whole text and calls the ExpandCallback.
 * With {@link #setShrankTextAndExpandedText} the collapsed state shows the brief text and the
 * expanded state the full one.
 */
public class ExpandTextView extends AppCompatTextView {

    public interface ExpandCallback {
        void onExpand();
    }

    public interface SelfCalculateMaxLinesCallback {
        void onMaxLinesCalculated(int maxLines);
    }

    private int mMaxLines = 3;
    private boolean mIsExpanded;
    private CharSequence mExpandText = "...全文";
    private CharSequence mShrankText;
    private CharSequence mExpandedText;
    private boolean mCollapsedShown;
    /**
     * Offset in the shown text where the label begins, or -1 while no label is shown.
     */
    private int mLabelStart = -1;
    private boolean mSettingInternally;
    /**
     * Content width the shown text was last built for; -1 makes the next onMeasure build it again.
     */
    private int mLastWidth = -1;
    private ExpandCallback mExpandCallback;
    private SelfCalculateMaxLinesCallback mSelfCalculateMaxLinesCallback;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpandMaxLines(int maxLines) {
        mMaxLines = maxLines;
        refresh();
    }

    public void setIsExpanded(boolean isExpanded) {
        mIsExpanded = isExpanded;
        refresh();
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpandText(CharSequence expandText) {
        mExpandText = expandText;
        refresh();
    }

    public void setExpandCallback(ExpandCallback callback) {
        mExpandCallback = callback;
    }

    public void setSelfCalculateMaxLinesCallback(SelfCalculateMaxLinesCallback callback) {
        mSelfCalculateMaxLinesCallback = callback;
    }

    public void setShrankTextAndExpandedText(CharSequence shrankText, CharSequence expandedText) {
        mShrankText = shrankText;
        mExpandedText = expandedText;
        mLastWidth = -1;
        refresh();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mSettingInternally) {
            // A plain text set from outside is both the collapsed and the expanded text.
            mShrankText = text;
            mExpandedText = text;
            mLastWidth = -1;
        }
        super.setText(text, type);
    }

    /**
     * The computed text is set with the flag raised, so the setText override does not take it for
     * new content and overwrite the collapsed and expanded texts.
     */
    private void setTextInternally(CharSequence text) {
        mSettingInternally = true;
        try {
            super.setText(text, BufferType.SPANNABLE);
        } finally {
            mSettingInternally = false;
        }
    }

    private void refresh() {
        mLastWidth = -1;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width of 0 or less, as a spec without a size may give, leaves the shown text as it
        // was.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != mLastWidth) {
            mLastWidth = width;
            updateShownText(width);
        }
        // The text is replaced before super.onMeasure so that the height is measured for the text
        // actually shown.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateShownText(int width) {
        CharSequence full = mExpandedText == null ? "" : mExpandedText;
        CharSequence brief = TextUtils.isEmpty(mShrankText) ? full : mShrankText;
        mCollapsedShown = false;
        mLabelStart = -1;
        // When the view is expanded, or has no line limit and no separate brief text, the full
        // text is shown without a label.
        if (mIsExpanded || mMaxLines == Integer.MAX_VALUE && TextUtils.equals(brief, full)) {
            setTextInternally(full);
            return;
        }
        // True when a separate brief text was given. In that case the label is shown even if the
        // brief text fits.
        boolean hasMore = !TextUtils.equals(brief, full);
        Layout layout = makeLayout(brief, width);
        if (layout.getLineCount() <= mMaxLines && !hasMore) {
            setTextInternally(full);
            return;
        }
        // Example with 3 max lines: a brief text of 5 lines is cut at the end of its third line,
        // and lines is 3. A 2-line brief text with more text behind it keeps all its characters,
        // and lines is 2, so the label must fit without adding a line.
        int end = brief.length();
        if (layout.getLineCount() > mMaxLines) {
            end = layout.getLineEnd(mMaxLines - 1);
        }
        int lines = Math.min(layout.getLineCount(), mMaxLines);
        CharSequence shown = withLabel(brief, end);
        // Cut characters until the brief text and the label fit in the allowed lines.
        while (end > 0 && makeLayout(shown, width).getLineCount() > lines) {
            end--;
            shown = withLabel(brief, end);
        }
        mCollapsedShown = true;
        // withLabel trims only before the label, so the label always fills the last
        // mExpandText.length() characters.
        mLabelStart = shown.length() - mExpandText.length();
        setTextInternally(shown);
        // The listener learns how many lines the collapsed text took, but only when a separate
        // brief text exists.
        if (hasMore && mSelfCalculateMaxLinesCallback != null) {
            mSelfCalculateMaxLinesCallback.onMaxLinesCalculated(lines);
        }
    }

    private CharSequence withLabel(CharSequence text, int end) {
        while (end > 0 && text.charAt(end - 1) == '\n') end--;
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, end));
        int start = builder.length();
        builder.append(mExpandText);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.theme_font)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @SuppressWarnings("deprecation")
    private Layout makeLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void expand() {
        mIsExpanded = true;
        mCollapsedShown = false;
        refresh();
        // The callback runs at once, before the next measure has shown the full text.
        if (mExpandCallback != null) {
            mExpandCallback.onExpand();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a collapsed view that shows a label reacts. The touch is turned into layout
        // coordinates by removing padding and adding scroll.
        if (mCollapsedShown && mLabelStart >= 0 && getLayout() != null) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            if (offset >= mLabelStart && line == layout.getLineCount() - 1) {
                // Every action on the label is consumed, so the view claims ACTION_DOWN and later
                // receives the ACTION_UP; only ACTION_UP expands.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    expand();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
