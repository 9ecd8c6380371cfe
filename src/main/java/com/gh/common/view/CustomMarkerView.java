/*
 * MPAndroidChart calls refreshContent for the highlighted entry, then draws the marker at the
 * entry's position shifted by getOffset.
 */
package com.gh.common.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ghyx.game.R;

/**
 * The marker of the video data chart: shows the value of the touched point above it.
 */
public class CustomMarkerView extends MarkerView {

    private final TextView mContentTv;

    public CustomMarkerView(Context context) {
        super(context, R.layout.layout_chart_marker_view);
        mContentTv = findViewById(R.id.marker_content_tv);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The value is cut to an int, so 12.9 shows as 12 and -0.5 as 0.
        mContentTv.setText(String.valueOf((int) e.getY()));
        // super measures and lays out the marker, so the text is set first and getWidth and
        // getHeight fit it.
        super.refreshContent(e, highlight);
    }

    /**
     * An 80x40 marker gets the offset (-40, -40).
     */
    @Override
    public MPPointF getOffset() {
        // Centred horizontally above the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
