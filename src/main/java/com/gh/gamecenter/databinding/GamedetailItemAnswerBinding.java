/*
 * Holds typed references to five views of the gamedetail_item_answer layout and offers static ways
 * to obtain the binding from an inflater or from an existing view. Every entry point ends in
 * ViewDataBinding.inflateInternal or the inherited bind, called with that layout id. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). The class is abstract and
 * declares no data variables, so a concrete subclass supplies the binding steps.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public abstract class GamedetailItemAnswerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout answerItemHint;

  @NonNull
  public final TextView answerItemHintText;

  @NonNull
  public final RecyclerView answerItemList;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView answerItemTitle;


  /**
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields; the five
   * views are stored as given and never reassigned.
   */
  protected GamedetailItemAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout answerItemHint, TextView answerItemHintText, RecyclerView answerItemList,
      TextView moreText, TextView answerItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerItemHint = answerItemHint;
    this.answerItemHintText = answerItemHintText;
    this.answerItemList = answerItemList;
    this.moreText = moreText;
    this.answerItemTitle = answerItemTitle;
  }

  @NonNull
  public static GamedetailItemAnswerBinding bind(@NonNull View view) {
      return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamedetailItemAnswerBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The inherited bind looks up the binding for R.layout.gamedetail_item_answer, so the view
    // passed must be the root of that layout.
    return (GamedetailItemAnswerBinding)bind(bindingComponent, view, R.layout.gamedetail_item_answer);
  }

  @NonNull
  public static GamedetailItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters; with true the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GamedetailItemAnswerBinding>inflateInternal(inflater, R.layout.gamedetail_item_answer, root, attachToRoot, component);
  }

  @NonNull
  public static GamedetailItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GamedetailItemAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes from the XML have nothing to apply
    // them until the view is added to a container.
    return ViewDataBinding.<GamedetailItemAnswerBinding>inflateInternal(inflater, R.layout.gamedetail_item_answer, null, false, component);
  }

  @Deprecated
  public static GamedetailItemAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (GamedetailItemAnswerBinding) bind(component, view, R.layout.gamedetail_item_answer);
  }
}
