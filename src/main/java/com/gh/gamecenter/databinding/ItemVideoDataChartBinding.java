package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds a chart title and a line chart; both are filled from code, since this layout has no
 * variables.
 */
public abstract class ItemVideoDataChartBinding extends ViewDataBinding {
    public final TextView chartTitle;
    public final LineChart lineChart;

    protected ItemVideoDataChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView chartTitle
        , LineChart lineChart
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chartTitle = chartTitle;
        this.lineChart = lineChart;
    }
}
