/*
 * Gives typed access to a chart page layout, item_video_data_chart, with a title TextView and a
 * LineChart. The static inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take one. Those overloads call
 * the ViewDataBinding helpers, which return the concrete binding for the layout.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

import androidx.annotation.NonNull;
public abstract class ChartPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView chartTitleTv;

  @NonNull
  public final LineChart lineChart;



  /**
   * The concrete binding subclass passes the two views it found in the layout. The local field
   * count tells ViewDataBinding how many observable fields to track.
   */
  protected ChartPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chartTitleTv, LineChart lineChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartTitleTv = chartTitleTv;
    this.lineChart = lineChart;
  }

  @NonNull
  public static ChartPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChartPageBinding>inflateInternal(inflater, R.layout.item_video_data_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ChartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller has to add the returned root view
    // itself.
    return ViewDataBinding.<ChartPageBinding>inflateInternal(inflater, R.layout.item_video_data_chart, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view is expected to come from
   * item_video_data_chart.
   */
  public static ChartPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChartPageBinding) bind(component, view, R.layout.item_video_data_chart);
  }
}
