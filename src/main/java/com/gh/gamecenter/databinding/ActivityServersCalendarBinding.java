/*
 * Declares the view fields of activity_servers_calendar and the factory methods that create a
 * concrete binding for it through ViewDataBinding. The inflate and bind overloads without a
 * component fall back to DataBindingUtil's default component. All of them end in ViewDataBinding's
 * inflateInternal or bind for this one layout id, so the concrete subclass is chosen by the data
 * binding library, not here.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data binding base for a layout whose root holds a list plus title, count and empty texts.
 */
public abstract class ActivityServersCalendarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView curMonth;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView hint;

  /**
   * Bindings of included layouts, reached through this binding instead of by looking up their
   * views.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final NoConnectionBinding includeNoConnection;

  @NonNull
  public final TextView nextMonth;

  @NonNull
  public final TextView previousMonth;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView year;

  /**
   * Subclasses pass every view already found; the constructor only stores them after the base
   * class records the component, root and local field count.
   */
  protected ActivityServersCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentContainer, TextView curMonth, TextView des, TextView hint,
      LoadingBinding includeLoading, NoConnectionBinding includeNoConnection, TextView nextMonth,
      TextView previousMonth, RecyclerView recyclerView, TextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.curMonth = curMonth;
    this.des = des;
    this.hint = hint;
    this.includeLoading = includeLoading;
    this.includeNoConnection = includeNoConnection;
    this.nextMonth = nextMonth;
    this.previousMonth = previousMonth;
    this.recyclerView = recyclerView;
    this.year = year;
  }

  @NonNull
  public static ActivityServersCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default data binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServersCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated overload for a caller-supplied component; attachToRoot decides whether the
    // inflated root is added to root.
    return ViewDataBinding.<ActivityServersCalendarBinding>inflateInternal(inflater, R.layout.activity_servers_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServersCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServersCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflated without a parent and not attached.
    return ViewDataBinding.<ActivityServersCalendarBinding>inflateInternal(inflater, R.layout.activity_servers_calendar, null, false, component);
  }

  public static ActivityServersCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServersCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; the cast assumes the view was inflated from
    // activity_servers_calendar.
    return (ActivityServersCalendarBinding) bind(component, view, R.layout.activity_servers_calendar);
  }
}
