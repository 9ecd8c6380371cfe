/*
 * Abstract data-binding holder for the ask_recommends_item_concern layout that keeps public
 * references to its concern image and concern RecyclerView, set once in the constructor. The
 * two-argument bind looks up the view against that layout id and casts the result to this type.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public abstract class AskRecommendItemConcernBinding extends ViewDataBinding {
  public final ImageView ivConcern;

  public final RecyclerView rvConcern;

  protected AskRecommendItemConcernBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, RecyclerView recyclerView, TextView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivConcern = imageView;
    this.rvConcern = recyclerView;
  }

  /**
   * Lets callers bind with only the view by forwarding to the component-taking overload below.
   */
  public static AskRecommendItemConcernBinding bind(View view) {
    return bind(view, androidx.databinding.e_2.g());
  }

  @Deprecated
  public static AskRecommendItemConcernBinding bind(View view, Object component) {
    return (AskRecommendItemConcernBinding)ViewDataBinding.i(component, view, R.layout.ask_recommends_item_concern);
  }
}
