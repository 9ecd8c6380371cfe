package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

/**
 * Binding for the answer section of the game detail page. It only exposes views and has no
 * variables.
 */
public abstract class GamedetailItemAnswerBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout hintLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView answerList;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are stored as given. Filling and showing them is left to the caller.
   */
  protected GamedetailItemAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout hintLayout, TextView hintText, RecyclerView answerList, TextView moreText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintLayout = hintLayout;
    this.hintText = hintText;
    this.answerList = answerList;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @NonNull
  public static GamedetailItemAnswerBinding bind(@NonNull View view) {
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemAnswerBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from gamedetail_item_answer, or the cast fails.
    return (GamedetailItemAnswerBinding)bind(bindingComponent, view, R.layout.gamedetail_item_answer);
  }

}
