// Stand-in for MPAndroidChart (com.github.PhilJay, JitPack only, not served).
// A view shown at the touched point of a chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * MPAndroidChart's IMarker also declares getOffsetForDrawingAtPoint and draw.
 */
public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);
}
