/*
 * Declares the typed view holder for the answer edit layout: eighteen non-null view fields, each
 * set once in the constructor, plus static factories that inflate or attach
 * R.layout.fragment_answer_edit. The factories without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which hand the
 * layout id to ViewDataBinding's inflateInternal or bind. A subclass supplies the actual views,
 * read out of a mapped bindings array.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import com.ghyx.game.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandAndCloseTextView;
import com.gh.common.view.NestedScrollRichEditor;
import com.google.android.material.appbar.AppBarLayout;
public abstract class FragmentAnswerEditBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View answerEditLine;

  @NonNull
  public final View answerEditLine2;

  @NonNull
  public final View answerEditLine3;

  @NonNull
  public final TextView answerPlaceholder;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView editorTextNumTv;

  @NonNull
  public final ExpandAndCloseTextView questionDes;

  @NonNull
  public final SimpleDraweeView questionImages1;

  @NonNull
  public final SimpleDraweeView questionImages2;

  @NonNull
  public final SimpleDraweeView questionImages3;

  @NonNull
  public final TextView questionImages3Desc;

  @NonNull
  public final View questionImages3Mask;

  @NonNull
  public final LinearLayout questionImagesContainer;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final NestedScrollRichEditor richEditor;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final TextView videoStatus;


  /**
   * The views are stored in parameter order, so a subclass must pass them in exactly this order or
   * fields end up holding the wrong views; _localFieldCount goes straight to the base class.
   */
  protected FragmentAnswerEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View answerEditLine, View answerEditLine2, View answerEditLine3, TextView answerPlaceholder,
      AppBarLayout appBar, TextView editorTextNumTv, ExpandAndCloseTextView questionDes,
      SimpleDraweeView questionImages1, SimpleDraweeView questionImages2,
      SimpleDraweeView questionImages3, TextView questionImages3Desc, View questionImages3Mask,
      LinearLayout questionImagesContainer, TextView questionTitle,
      NestedScrollRichEditor richEditor, TextView videoDuration, ImageView videoPlay,
      TextView videoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are final and assigned only here, so a binding keeps the same view instances for its
    // whole life.
    this.answerEditLine = answerEditLine;
    this.answerEditLine2 = answerEditLine2;
    this.answerEditLine3 = answerEditLine3;
    this.answerPlaceholder = answerPlaceholder;
    this.appBar = appBar;
    this.editorTextNumTv = editorTextNumTv;
    this.questionDes = questionDes;
    this.questionImages1 = questionImages1;
    this.questionImages2 = questionImages2;
    this.questionImages3 = questionImages3;
    this.questionImages3Desc = questionImages3Desc;
    this.questionImages3Mask = questionImages3Mask;
    this.questionImagesContainer = questionImagesContainer;
    this.questionTitle = questionTitle;
    this.richEditor = richEditor;
    this.videoDuration = videoDuration;
    this.videoPlay = videoPlay;
    this.videoStatus = videoStatus;
  }

    /**
     * Routes through bindWithComponent with the default component; both paths end in the same base
     * bind call with the fragment_answer_edit layout id.
     */
    public static FragmentAnswerEditBinding bind(View view) {
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAnswerEditBinding bindWithComponent(View view, Object bindingComponent) {
        // The cast succeeds only when the base returns a binding of this type for the given view
        // and layout id.
        return (FragmentAnswerEditBinding) bind(bindingComponent, view, R.layout.fragment_answer_edit);
    }

  @NonNull
  public static FragmentAnswerEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root, and root
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast.
    return ViewDataBinding.<FragmentAnswerEditBinding>inflateInternal(inflater, R.layout.fragment_answer_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnswerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAnswerEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached tree that gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentAnswerEditBinding>inflateInternal(inflater, R.layout.fragment_answer_edit, null, false, component);
  }

  @Deprecated
  public static FragmentAnswerEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Same cast rule as bindWithComponent, with the component taken as given.
    return (FragmentAnswerEditBinding) bind(component, view, R.layout.fragment_answer_edit);
  }
}
