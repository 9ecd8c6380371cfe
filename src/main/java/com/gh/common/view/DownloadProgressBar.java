/*
 * Draws the label centred over the bar in onDraw, after ProgressBar has drawn the progress
 * drawable. setDownloadType is the one place that picks the bar and text colours, and for the
 * non-progress states it also forces the progress to 0 or full. Callers set progress and text
 * separately, and only the downloading and unzipping states keep the progress as given. The
 * constructor runs setDownloadType(NORMAL), so a new bar is full in the theme colour and has no
 * label.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ghyx.game.R;

/**
 * The download button of the game lists and details: a horizontal progress bar (0..1000, that is
 * percent * 10) with its label drawn on top. The DownloadType picks how it looks: a filled button
 * for actions, the progress while downloading or unzipping, a grey one when nothing can be done.
 */
public class DownloadProgressBar extends ProgressBar {

    public enum DownloadType {
        NORMAL,
        PLUGIN,
        LAUNCH_OR_OPEN,
        DOWNLOADING_NORMAL,
        DOWNLOADING_PLUGIN,
        INSTALL_NORMAL,
        INSTALL_PLUGIN,
        RESERVABLE,
        RESERVED,
        H5_GAME,
        NONE,
        NONE_WITH_HINT,
        UPDATING,
        XAPK_UNZIPPING
    }

    /**
     * Progress is counted in tenths of a percent, e.g. 45.6% is 456.
     */
    public static final int MAX_PROGRESS = 1000;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private String mText = "";
    private DownloadType mDownloadType = DownloadType.NORMAL;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style gives a determinate bar drawable rather than a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        setMax(MAX_PROGRESS);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp is converted to pixels for this display, so the label follows the font scale.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setDownloadType(DownloadType.NORMAL);
    }

    public void setText(String text) {
        // null becomes the empty string, which onDraw takes as no label.
        mText = text == null ? "" : text;
        invalidate();
    }

    public void setText(int resId) {
        setText(getContext().getString(resId));
    }

    public String getText() {
        return mText;
    }

    public DownloadType getDownloadType() {
        return mDownloadType;
    }

    public void setDownloadType(DownloadType downloadType) {
        mDownloadType = downloadType;
        int barColor;
        int textColor;
        switch (downloadType) {
            case DOWNLOADING_NORMAL:
            case DOWNLOADING_PLUGIN:
            case XAPK_UNZIPPING:
                // The progress set by the caller is shown as it is.
                barColor = downloadType == DownloadType.DOWNLOADING_PLUGIN ? R.color.text_FFB749 : R.color.theme;
                textColor = R.color.text_333333;
                break;
            case RESERVED:
            case NONE:
            case NONE_WITH_HINT:
                setProgress(0);
                barColor = R.color.button_gray;
                textColor = R.color.text_999999;
                break;
            case PLUGIN:
            case INSTALL_PLUGIN:
                // A full bar, as in the default states, but in the text_FFB749 colour.
                setProgress(MAX_PROGRESS);
                barColor = R.color.text_FFB749;
                textColor = R.color.white;
                break;
            // NORMAL, LAUNCH_OR_OPEN, INSTALL_NORMAL, RESERVABLE, H5_GAME and UPDATING land here.
            default:
                setProgress(MAX_PROGRESS);
                barColor = R.color.theme;
                textColor = R.color.white;
                break;
        }
        setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), barColor)));
        // The unfilled track has the same colour in every state.
        setProgressBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.text_f5f5f5)));
        mTextPaint.setColor(ContextCompat.getColor(getContext(), textColor));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText.isEmpty()) return;
        mTextPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        float x = getWidth() / 2f;
        // exactCenterY is the text's vertical centre relative to its baseline and is usually
        // negative: bounds from -20 to 0 give -10, so in a 40 px bar the baseline goes at 30 and
        // the text sits centred.
        float y = getHeight() / 2f - mTextBounds.exactCenterY();
        canvas.drawText(mText, x, y, mTextPaint);
    }
}
