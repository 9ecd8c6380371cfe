/*
 * Base for the ask_column_tag_item row, holding one tag-group variable plus static ways to create
 * or attach a binding. It exposes no public views; the concrete class keeps its views private.
 * bind(View) goes through bindWithComponent, and both that method and bind(View, Object) end in
 * ViewDataBinding.bind with R.layout.ask_column_tag_item. The inflate variants use inflateInternal
 * with the same layout.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.ghyx.game.R;

public abstract class AskColumnTagItemBinding extends ViewDataBinding {
    // variables
    protected AskTagGroupsEntity mTagGroups;

    protected AskColumnTagItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setTagGroups(AskTagGroupsEntity TagGroups);

    /**
     * Supplies DataBindingUtil's default component.
     */
    public static AskColumnTagItemBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AskColumnTagItemBinding bindWithComponent(View view, Object bindingComponent) {
        // Gives the same result as bind(View, Object) further down; the two are separate entry
        // points to one call.
        return (AskColumnTagItemBinding)bind(bindingComponent, view, R.layout.ask_column_tag_item);
    }
  @Nullable
  public AskTagGroupsEntity getTagGroups() {
    return mTagGroups;
  }

  @NonNull
  public static AskColumnTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskColumnTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AskColumnTagItemBinding>inflateInternal(inflater, R.layout.ask_column_tag_item, root, attachToRoot, component);
  }

  @NonNull
  public static AskColumnTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskColumnTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null as the parent and false for attach means the caller must add the view itself.
    return ViewDataBinding.<AskColumnTagItemBinding>inflateInternal(inflater, R.layout.ask_column_tag_item, null, false, component);
  }

  @Deprecated
  public static AskColumnTagItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AskColumnTagItemBinding) bind(component, view, R.layout.ask_column_tag_item);
  }
}
