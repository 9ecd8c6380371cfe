/*
 * Abstract binding for the ask_search_question_item layout that exposes an image view, a name text
 * view and a count text view. Every static factory goes through ViewDataBinding with the
 * ask_search_question_item layout id. Each uses the default DataBindingComponent unless a
 * component is passed in.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class AskSearchQuestionItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageIv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView countTv;

    /**
     * The concrete subclass locates the three views and passes them in; this constructor only
     * stores them.
     */
    protected AskSearchQuestionItemBinding(Object _bindingComponent,
                                           View _root,
                                           int _localFieldCount,
                                           ImageView imageIv,
                                           TextView nameTv,
                                           TextView countTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIv = imageIv;
        this.nameTv = nameTv;
        this.countTv = countTv;
    }

    /**
     * Wraps a view that is already inflated, using the default DataBindingComponent.
     */
    @NonNull
    public static AskSearchQuestionItemBinding from(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AskSearchQuestionItemBinding bind(@NonNull View root,
                                                    @Nullable Object bindingComponent) {
        return (AskSearchQuestionItemBinding) bind(bindingComponent, root,
                R.layout.ask_search_question_item);
    }

  @NonNull
  public static AskSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and bind; the result has the
    // type named in the type argument.
    return ViewDataBinding.<AskSearchQuestionItemBinding>inflateInternal(inflater, R.layout.ask_search_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static AskSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the component overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskSearchQuestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<AskSearchQuestionItemBinding>inflateInternal(inflater, R.layout.ask_search_question_item, null, false, component);
  }

  /**
   * Same as from: binds an existing view with the default component.
   */
  public static AskSearchQuestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
