/*
 * Abstract data binding for a panel with a top list and a bottom list. The constructor receives
 * ten views from a subclass and keeps eight of them as public fields; the class declares no bound
 * variables.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  public final ImageView closeIcon;

  public final RecyclerView topRecyclerView;

  public final RecyclerView bottomRecyclerView;

  public final RelativeLayout topContainer;

  public final TextView titleTv;

  public final View divider;

  public final RelativeLayout bottomContainer;

  public final TextView emptyTv;

  /**
   * separator and emptyTipsTv are accepted but stored in no field, so callers cannot reach them
   * through this class.
   */
  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, RecyclerView topRecyclerView, RecyclerView bottomRecyclerView,
      RelativeLayout topContainer, TextView titleTv, View divider, View separator,
      TextView emptyTipsTv, RelativeLayout bottomContainer, TextView emptyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.topRecyclerView = topRecyclerView;
    this.bottomRecyclerView = bottomRecyclerView;
    this.topContainer = topContainer;
    this.titleTv = titleTv;
    this.divider = divider;
    this.bottomContainer = bottomContainer;
    this.emptyTv = emptyTv;
  }
}
