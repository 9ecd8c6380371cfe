/*
 * Abstract data binding with no views of its own. It holds a ServerCalendarEntity and three
 * nullable Boolean flags that its subclasses set and read.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ServerCalendarEntity;

public abstract class ServerCalendarBaseBinding extends ViewDataBinding {
  protected ServerCalendarEntity mServerCalendar;

  protected Boolean mFlagFirst;

  protected Boolean mFlagSecond;

  protected Boolean mFlagThird;

  protected ServerCalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
