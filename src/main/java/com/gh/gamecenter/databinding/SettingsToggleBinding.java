/*
 * Abstract data-binding holder for the editor_insert_container layout. Its static inflate and bind
 * overloads go through ViewDataBinding with that layout id and either the default or a given
 * binding component. A subclass supplies the views to the constructor, which keeps three of them
 * as public fields.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fenvifen.view.CheckableImageView;

public abstract class SettingsToggleBinding extends ViewDataBinding  {

    // views
    public final CheckableImageView permissionIconOne;
    public final LinearLayout contentLayout;
    public final CheckableImageView permissionIconTwo;

    /**
     * Of the twenty-four views passed in layout order, the first and eleventh become
     * permissionIconOne and permissionIconTwo, and the tenth becomes contentLayout.
     */
    protected SettingsToggleBinding(Object bindingComponent, View root, int localFieldCount
        , CheckableImageView 设置一 , CheckableImageView 设置二 , LinearLayout 布局三 , CheckableImageView 设置三
        , CheckableImageView 设置四 , CheckableImageView 设置五 , ImageView 设置六 , LinearLayout 布局四
        , LinearLayout 布局五 , LinearLayout 容器 , CheckableImageView 设置二十 , LinearLayout 布局八
        , LinearLayout 布局六 , LinearLayout 布局七 , LinearLayout 布局十四 , CheckableImageView 设置七
        , LinearLayout 布局九 , CheckableImageView 灵感详情公告 , CheckableImageView 设置九 , CheckableImageView 设置八
        , CheckableImageView 设置十 , CheckableImageView 设置十一 , CheckBox 社区同步按钮 , FrameLayout 布局十五) {
        super(bindingComponent, root, localFieldCount);
        this.permissionIconOne = 设置一;
        this.contentLayout = 容器;
        this.permissionIconTwo = 设置二十;
    }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates editor_insert_container and returns its binding cast to this type,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<SettingsToggleBinding>inflateInternal(inflater, R.layout.editor_insert_container, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: null root and no attachment.
    return ViewDataBinding.<SettingsToggleBinding>inflateInternal(inflater, R.layout.editor_insert_container, null, false, component);
  }

  public static SettingsToggleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsToggleBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with the layout id. The cast requires the binding for
    // editor_insert_container to extend this class.
    return (SettingsToggleBinding) bind(component, view, R.layout.editor_insert_container);
  }
}
