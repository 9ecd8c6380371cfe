/*
 * Base binding for the kaifu add layout: an add-post text view, a calendar container, and two
 * variables, a click listener and a calendar entity list. Subclasses implement the setters for
 * both variables. bind uses the default component and casts the result for activity_kaifu_add.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.base.OnViewClickListener;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.ghyx.game.R;

import java.util.List;

public abstract class ActivityKaifuAddBinding extends ViewDataBinding {
  /**
   * Stored by the subclass setter and read during its binding pass.
   */
  protected OnViewClickListener mListener;

  protected List<ServerCalendarEntity> mCalendarEntities;

  public final TextView addPostView;

  public final LinearLayout calendarContainer;

  protected ActivityKaifuAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addPostView, LinearLayout calendarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPostView = addPostView;
    this.calendarContainer = calendarContainer;
  }

  public abstract void setListener(OnViewClickListener listener);

  public abstract void setCalendarEntities(
      List<ServerCalendarEntity> calendarEntities);

  public static ActivityKaifuAddBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKaifuAddBinding bind(View view, Object component) {
    return (ActivityKaifuAddBinding)bind(component, view, R.layout.activity_kaifu_add);
  }
}
