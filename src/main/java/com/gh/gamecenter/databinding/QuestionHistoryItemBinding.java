package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.QuestionHistoryEntity;
import com.ghyx.game.R;

/**
 * Abstract binding for a question history row. The concrete subclass renders mHistory.
 */
public abstract class QuestionHistoryItemBinding extends ViewDataBinding {
  public final TextView contentText;

  public final TextView timeText;

  public final TextView titleText;

  protected QuestionHistoryEntity mHistory;

  protected QuestionHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, TextView timeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public abstract void setHistory(QuestionHistoryEntity history);

  /**
   * This can only bind an already inflated question_history_item view.
   */
  public static QuestionHistoryItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionHistoryItemBinding bind(View view, Object component) {
    // bind is given the expected layout id so that a view from another layout is not accepted.
    return (QuestionHistoryItemBinding)bind(component, view, R.layout.question_history_item);
  }
}
