/*
 * Declares a chart item's two views, a title TextView and an MPAndroidChart LineChart, as final
 * fields that a subclass supplies through the constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import androidx.annotation.NonNull;
public abstract class ItemVideoDataChartBinding extends ViewDataBinding {
  @NonNull
  public final TextView chartTitleTv;

  @NonNull
  public final LineChart lineChart;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ItemVideoDataChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chartTitleTv, LineChart lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartTitleTv = chartTitleTv;
    this.lineChart = lineChart;
  }
}
