// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, not served).
// Base of the chart views: description, legend, marker and the text shown without data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;

/**
 * This stub extends View, whereas MPAndroidChart's Chart is a ViewGroup.
 */
public abstract class Chart extends View {
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected IMarker marker;
    protected String noDataText = "No chart data available.";
    protected float extraBottomOffset;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    /** @param offset in dp */
    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    /** No animation here: the chart is drawn in its final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
