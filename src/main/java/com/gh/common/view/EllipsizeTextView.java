/*
 * Remembers the last text set from outside in mFullText. After each layout that needs more lines
 * than getMaxLines(), it shows a cut copy that ends in the ellipsis instead. The copy is set with
 * mSettingInternally raised, so it never replaces the kept full text, and every later layout still
 * cuts from the whole text.
 */
package com.gh.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that ends a text longer than its max lines with "…" on the last shown line; unlike
 * android:ellipsize it also does this for multi-line and spanned text.
 */
public class EllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "…";

    private CharSequence mFullText;
    private boolean mSettingInternally;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mSettingInternally) mFullText = text;
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        // Without a layout, without text, without a positive line limit, or when the text already
        // fits, nothing changes. Once the cut copy fits, this is also what ends the layout pass
        // that the internal setText below triggers.
        if (layout == null || mFullText == null || maxLines <= 0 || layout.getLineCount() <= maxLines) return;
        // The offsets come from the layout of the full text. For example, with maxLines 2 the cut
        // starts at the end of the second line, and only that line is measured against the
        // ellipsis.
        int end = layout.getLineEnd(maxLines - 1);
        float available = layout.getWidth();
        int lineStart = layout.getLineStart(maxLines - 1);
        // Shortens the last shown line until it has room for the ellipsis.
        while (end > lineStart && getPaint().measureText(mFullText, lineStart, end) + getPaint().measureText(ELLIPSIS) > available) {
            end--;
        }
        while (end > lineStart && mFullText.charAt(end - 1) == '\n') end--;
        SpannableStringBuilder builder = new SpannableStringBuilder(mFullText.subSequence(0, end)).append(ELLIPSIS);
        mSettingInternally = true;
        try {
            setText(builder);
        } finally {
            mSettingInternally = false;
        }
    }
}
