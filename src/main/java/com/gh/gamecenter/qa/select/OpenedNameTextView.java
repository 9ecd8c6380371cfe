/*
 * A text view that, when truncation is enabled, rewrites multi-line text after layout so that a
 * fixed label fits on its last line, and reports where that label should start. setText marks a
 * pending pass, and the next onLayout runs truncateText once. truncateText writes its result
 * through the parent's setText, so no new pass is marked. The computed x offset goes to the
 * callback given to enableTruncate; it is -1 when no place was found or the text has fewer than
 * two lines.
 */
package com.gh.gamecenter.qa.select;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.gh.common.util.CommonUtilsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class OpenedNameTextView extends AppCompatTextView {
    /**
     * Receives the label's x offset in pixels after each truncation pass, or -1.
     */
    private Function1<? super Float, kotlin.Unit> offsetCallback;
    /**
     * True from a setText until the layout that truncates it. It stays true while truncation is
     * disabled, so enabling truncation later still truncates the current text at the next layout.
     */
    private Boolean pendingRelayout;
    private Boolean truncateEnabled;

    public OpenedNameTextView(Context context) {
        super(context);
        this.truncateEnabled = Boolean.FALSE;
        this.pendingRelayout = Boolean.FALSE;
    }

    // Shortens the text so that a label fits after its last line, then reports the label's offset (-1 if none)
    private final void truncateText() {
        float offset;
        // Single-line text is left unchanged and reports -1.
        if (getLineCount() >= 2) {
            CharSequence text = getText();
            if (TextUtils.isEmpty(text)) {
                // Empty text is left alone, and the callback is not called.
                return;
            }
            Layout layout = getLayout();
            int lineStart = layout.getLineStart(0);
            int lineEnd = layout.getLineEnd(getLineCount() - 1);
            float lineRight = layout.getLineRight(getLineCount() - 1);
            int lastLineStart = layout.getLineStart(getLineCount() - 1);
            TextPaint paint = getPaint();
            // Width of the label text that must fit beside the name.
            float measureText = paint.measureText("\u5f53\u524d\u9009\u62e9");
            CharSequence charSequence = text.subSequence(lineStart, lineEnd);
            // Usable width inside the horizontal padding, compared against line widths taken from
            // the layout.
            int width = (getWidth() - getPaddingRight()) - getPaddingLeft();
            float remainingWidth = width - lineRight;
            float dpToPxFromApp = CommonUtilsKt.dpToPxFromApp(8.0f);
            // Case one: the last line already leaves room for the label plus an 8 dp gap. With
            // width 300, lineRight 200, a gap of 8 and a label of 60 pixels, 300 - 200 - 8 = 92 >
            // 60, so the text stays whole and the label starts at 208.
            if (remainingWidth - dpToPxFromApp > measureText) {
                offset = lineRight + dpToPxFromApp;
                CharSequence trimmed = charSequence.toString();
                int start = 0;
                int end = trimmed.length() - 1;
                boolean startFound = false;
                while (start <= end) {
                    // Strips characters up to and including space (code 32) from both ends of the
                    // text; everything between them is kept.
                    boolean isWhitespace = Integer.compare(trimmed.charAt(!startFound ? start : end), 32) <= 0;
                    if (startFound) {
                        if (!isWhitespace) {
                            break;
                        }
                        end--;
                    } else if (isWhitespace) {
                        start++;
                    } else {
                        startFound = true;
                    }
                }
                charSequence = trimmed.subSequence(start, end + 1).toString();
            } else {
                // Case two: the last line is cut until the label fits; the offset stays -1 if no
                // cut works.
                offset = -1.0f;
                CharSequence lastLine = text.subSequence(lastLineStart, lineEnd);
                // Tries prefixes of the last line from one character shorter down to one
                // character. It keeps the longest prefix that leaves more than the label width
                // after a 16 dp gap.
                for (int length = lastLine.length() - 1; length >= 1; length--) {
                    float measureText2 = paint.measureText(lastLine.subSequence(0, length).toString());
                    float spaceLeft = width - measureText2;
                    float dpToPxFromApp2 = CommonUtilsKt.dpToPxFromApp(16.0f);
                    if (spaceLeft - dpToPxFromApp2 > measureText) {
                        offset = measureText2 + CommonUtilsKt.dpToPxFromApp(16.0f);
                        // Keeps every earlier line plus the fitting prefix and appends three dots;
                        // the label then starts 16 dp after the prefix.
                        CharSequence shortened = text.subSequence(lineStart, length + lastLineStart);
                        StringBuilder sb = new StringBuilder();
                        sb.append((Object) shortened.toString());
                        sb.append("...");
                        charSequence = sb.toString();
                        break;
                    }
                }
            }
            // Calls the parent's setText directly, so pendingRelayout stays false and this layout
            // does not trigger another pass. If no prefix fitted in case two, the full text is
            // written back unchanged.
            super.setText(charSequence, null);
        } else {
            offset = -1.0f;
        }
        // Reports the offset after the text is written; with no callback set, the result is
        // dropped.
        Function1<? super Float, kotlin.Unit> callback = this.offsetCallback;
        if (callback != null) {
            callback.invoke(Float.valueOf(offset));
        }
    }

    /**
     * Only stores the settings; truncation happens at the next layout that follows a setText.
     */
    public final void enableTruncate(boolean enabled, Function1<? super Float, kotlin.Unit> offsetCallback) {
        this.truncateEnabled = Boolean.valueOf(enabled);
        this.offsetCallback = offsetCallback;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Boolean pending = this.pendingRelayout;
        if (pending.booleanValue()) {
            Boolean enabled = this.truncateEnabled;
            if (enabled.booleanValue()) {
                // Cleared before truncating, so each setText gets exactly one pass.
                this.pendingRelayout = false;
                truncateText();
            }
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Marks the text for a truncation pass at the next layout.
        this.pendingRelayout = true;
        super.setText(charSequence, bufferType);
    }

    public OpenedNameTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.truncateEnabled = Boolean.FALSE;
        this.pendingRelayout = Boolean.FALSE;
    }

    /**
     * Every constructor must set both flags, because onLayout unboxes them and a null value would
     * fail there.
     */
    public OpenedNameTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.truncateEnabled = Boolean.FALSE;
        this.pendingRelayout = Boolean.FALSE;
    }
}
