/*
 * Holds the views of the answer_draft_item layout and the AnswerEntity shown in them, and provides
 * the static ways to obtain that holder. Each bind overload wraps a view that is already inflated,
 * while each inflate overload builds the view tree from R.layout.answer_draft_item. The
 * one-argument forms pass DataBindingUtil.getDefaultComponent() to the deprecated forms, which
 * take an explicit component. The seven view fields are final and set once in the constructor, so
 * callers can read them directly after creation.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.ghyx.game.R;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
public abstract class AnswerDraftItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView communityTv;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView briefTv;

  @NonNull
  public final ImageView draftDelete;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final SimpleDraweeView draftImage;

  @NonNull
  public final TextView questionTitle;


    /**
     * Read back by getAnswerEntity, and null until something assigns it.
     */
    protected AnswerEntity mAnswerEntity;

  protected AnswerDraftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView communityTv, ConstraintLayout contentContainer, TextView briefTv,
      ImageView draftDelete, TextView actionTv, SimpleDraweeView draftImage, TextView questionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityTv = communityTv;
    this.contentContainer = contentContainer;
    this.briefTv = briefTv;
    this.draftDelete = draftDelete;
    this.actionTv = actionTv;
    this.draftImage = draftImage;
    this.questionTitle = questionTitle;
  }

    /**
     * Abstract, so the implementing binding decides how the entity reaches the seven views; null
     * is allowed by the annotation.
     */
    public abstract void setAnswerEntity(@Nullable AnswerEntity answerEntity);

    @NonNull
    public static AnswerDraftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static AnswerDraftItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is given the layout id, and the result is cast to this type.
        return (AnswerDraftItemBinding)bind(component, view, R.layout.answer_draft_item);
    }
  @Nullable
  public AnswerEntity getAnswerEntity() {
    return mAnswerEntity;
  }

  @NonNull
  public static AnswerDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal adds the new view to root only when attachToRoot is true; with a null root,
    // the inflated view gets no parent layout params.
    return ViewDataBinding.<AnswerDraftItemBinding>inflateInternal(inflater, R.layout.answer_draft_item, root, attachToRoot, component);
  }

  @NonNull
  public static AnswerDraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnswerDraftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above but with no parent, so the root view comes back detached and the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<AnswerDraftItemBinding>inflateInternal(inflater, R.layout.answer_draft_item, null, false, component);
  }
}
