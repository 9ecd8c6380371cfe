/*
 * Abstract binding for the community_question_item layout, holding the question's title, end
 * description and answer-count views. Subclasses supply the binding logic. Every static bind and
 * inflate overload resolves to ViewDataBinding with this layout id, and the overloads without a
 * component argument fill in DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class CommunityQuestionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerCount;

  @NonNull
  public final FrameLayout answerCountContainer;

  @NonNull
  public final TextView endDesc;

  @NonNull
  public final TextView title;

  /**
   * Keeps the views a subclass found; the component, root and field count go to the base class.
   */
  protected CommunityQuestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView answerCount, FrameLayout answerCountContainer, TextView endDesc, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCount = answerCount;
    this.answerCountContainer = answerCountContainer;
    this.endDesc = endDesc;
    this.title = title;
  }

  @NonNull
  public static CommunityQuestionItemBinding bind(@NonNull View view) {
    // Delegates with the default component registered through DataBindingUtil, which may be null.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityQuestionItemBinding bindWithComponent(@NonNull View view,
      @NonNull Object bindingComponent) {
    // The cast holds only if the view was inflated from community_question_item, since bind
    // resolves the binding class from that layout id.
    return (CommunityQuestionItemBinding)bind(bindingComponent, view, R.layout.community_question_item);
  }

  @NonNull
  public static CommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated item is added to root; with a null root it stays
    // detached.
    return ViewDataBinding.<CommunityQuestionItemBinding>inflateInternal(inflater, R.layout.community_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the item is inflated without being attached anywhere.
    return ViewDataBinding.<CommunityQuestionItemBinding>inflateInternal(inflater, R.layout.community_question_item, null, false, component);
  }

  @Deprecated
  public static CommunityQuestionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommunityQuestionItemBinding) bind(component, view, R.layout.community_question_item);
  }
}
