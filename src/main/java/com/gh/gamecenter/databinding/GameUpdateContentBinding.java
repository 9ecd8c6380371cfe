package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;

/**
 * This binding holds the views of the game update section: the title, the expandable content and
 * the history version link. The background and padding inputs are applied to the root.
 */
public abstract class GameUpdateContentBinding extends ViewDataBinding {
  protected Integer mBackgroundRes;
  protected Integer mPadding;
  public final ExpandTextView contentTv;
  public final TextView historyVersionTv;
  public final TextView titleTv;

  protected GameUpdateContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandTextView contentTv, TextView historyVersionTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.historyVersionTv = historyVersionTv;
    this.titleTv = titleTv;
  }

  /**
   * The parameter name differs from the property name, and the value is stored in mBackgroundRes.
   */
  public abstract void setBackgroundRes(Integer ShowBackgroundRes);

  public abstract void setPadding(Integer Padding);
}
