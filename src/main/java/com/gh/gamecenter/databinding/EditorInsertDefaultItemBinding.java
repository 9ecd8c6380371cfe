/*
 * Entry points for binding or inflating the editor insert item layout, which shows an icon, a name
 * and a type label. Each overload without a component forwards to the deprecated one, passing
 * DataBindingUtil's default component. The library returns the concrete binding created for
 * editor_insert_default_item, cast to this type.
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
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity;
import com.ghyx.game.R;

/**
 * Data binding base for the editor insert item; the concrete subclass sets mEntity and pushes it
 * into the views.
 */
public abstract class EditorInsertDefaultItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView type;

  /**
   * Stays null until setEntity is called; getEntity returns it unchanged.
   */
  protected EditorInsertDefaultEntity mEntity;

  protected EditorInsertDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView gameIcon, TextView gameName, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.type = type;
  }

  public abstract void setEntity(@Nullable EditorInsertDefaultEntity item);

  /**
   * Binds an already inflated view as the root of editor_insert_default_item, using the default
   * component.
   */
  public static EditorInsertDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorInsertDefaultItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditorInsertDefaultItemBinding)bind(component, view, R.layout.editor_insert_default_item);
  }
  @Nullable
  public EditorInsertDefaultEntity getEntity() {
    return mEntity;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static EditorInsertDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorInsertDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates editor_insert_default_item and returns the binding created for its
    // root.
    return ViewDataBinding.<EditorInsertDefaultItemBinding>inflateInternal(inflater, R.layout.editor_insert_default_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditorInsertDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditorInsertDefaultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<EditorInsertDefaultItemBinding>inflateInternal(inflater, R.layout.editor_insert_default_item, null, false, component);
  }
}
