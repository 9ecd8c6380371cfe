package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Abstract binding for the community question item layout. The concrete subclass comes from
 * DataBindingUtil.
 */
public abstract class CommunityQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView timeText;

  protected CommunityQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, FrameLayout contentLayout, TextView countText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.countText = countText;
    this.timeText = timeText;
  }

  @NonNull
  public static CommunityQuestionItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityQuestionItemBinding bindWithComponent(@NonNull View view,
      @NonNull Object bindingComponent) {
    // Fails with a cast error if the view was not inflated from community_question_item.
    return (CommunityQuestionItemBinding)bind(bindingComponent, view, R.layout.community_question_item);
  }
}
