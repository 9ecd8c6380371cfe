/*
 * Abstract data-binding base exposing a single RecyclerView, tied to the novice_tasks_item layout
 * for both inflating and binding. The concrete subclass finds the RecyclerView and passes it to
 * the protected constructor. Every inflate and bind overload ends in ViewDataBinding with
 * novice_tasks_item, so a view passed to bind must come from that layout.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ghyx.game.R;

import androidx.recyclerview.widget.RecyclerView;
/**
 * Data binding base for novice_tasks_item; its generated subclass maps the views.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only by the subclass; nothing here sets an adapter or layout manager on the
   * RecyclerView.
   */
  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot false, root supplies layout params only, and the binding's root is the
        // inflated view.
        return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, R.layout.novice_tasks_item, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, layout params stay unset until the view is added to a container.
        return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, R.layout.novice_tasks_item, null, false, component);
    }

    public static RecyclerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecyclerBinding) bind(component, view, R.layout.novice_tasks_item);
    }
}
