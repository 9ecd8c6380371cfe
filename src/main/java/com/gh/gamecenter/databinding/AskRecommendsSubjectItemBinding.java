/*
 * Base binding for the ask_recommends_subject_item layout: it holds the layout's single image view
 * and offers static factories that either inflate the layout or attach to a view that already
 * exists. Each factory without a component argument forwards to its deprecated twin, passing
 * DataBindingUtil's default component, and the data binding runtime builds the concrete binding
 * from the layout id.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AskRecommendsSubjectItemBinding extends ViewDataBinding {

    public final SimpleDraweeView subjectIcon;

    protected AskRecommendsSubjectItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView subjectIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subjectIcon = subjectIcon;
    }

  @NonNull
  public static AskRecommendsSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent only supplies layout params; with
    // true, the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskRecommendsSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AskRecommendsSubjectItemBinding>inflateInternal(inflater, R.layout.ask_recommends_subject_item, root, attachToRoot, component);
  }

  @NonNull
  public static AskRecommendsSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskRecommendsSubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Here there is no parent and no attach, so the new view gets no parent layout params until
    // something adds it.
    return ViewDataBinding.<AskRecommendsSubjectItemBinding>inflateInternal(inflater, R.layout.ask_recommends_subject_item, null, false, component);
  }

  public static AskRecommendsSubjectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AskRecommendsSubjectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime looks up the binding for this layout id, so the cast holds only for a view
    // inflated from ask_recommends_subject_item.
    return (AskRecommendsSubjectItemBinding) bind(component, view, R.layout.ask_recommends_subject_item);
  }
}
