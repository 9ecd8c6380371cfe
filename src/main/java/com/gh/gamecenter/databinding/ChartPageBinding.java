package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Abstract base binding that holds only the chart and title views; subclasses supply the binding
 * logic.
 */
public abstract class ChartPageBinding extends ViewDataBinding {

    public final LineChart chart;

    public final TextView title;


    /**
     * Parameters arrive title first, then the chart, so subclasses must pass the views in that
     * order; the chartId argument is stored as chart.
     */
    protected ChartPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView title, LineChart chartId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.chart = chartId;
    }

}
